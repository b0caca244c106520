package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.media.ui.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks whether to save the chosen pages as a new PDF; save tells [listener], close only closes. */
class SavePdfBottomSheet : BottomSheetDialogFragment() {

    /** Told when the save button is pressed. */
    interface Listener {
        fun onPositive()
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.save_pdf_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(QuitSheetShowListener(this, 1))
        view.findViewById<View>(R.id.savePdfButton).setOnClickListener(app.click.ClickDispatcher(this, 7))
        view.findViewById<View>(R.id.savePdfClose).setOnClickListener(ActionClickListener(this, 4))
    }
}
