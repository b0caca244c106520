package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.media.ui.ActionClickListener
import app.media.ui.DispatchingClickListener
import app.media.ui.MultiActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sort choices of a file list of type [listType]: each row reports its option (2 to 7) to
 * [callback] through the shared click listeners, then the sheet closes.
 */
class ImageOptionsSheet(
    val listType: String = "All",
    val callback: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    /** The same handler under the name some listeners use. */
    val onOptionSelected: (Int) -> Unit get() = callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.image_options_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(RenameSheetShowListener(this, 1))
        view.findViewById<View>(R.id.sortOption2).setOnClickListener(app.language.ui.ClickDispatcher(this, 13))
        view.findViewById<View>(R.id.sortOption3).setOnClickListener(app.click.ViewClickHandler(this, 10))
        view.findViewById<View>(R.id.sortOption4).setOnClickListener(app.click.ClickDispatcher(this, 8))
        view.findViewById<View>(R.id.sortOption5).setOnClickListener(ActionClickListener(this, 6))
        view.findViewById<View>(R.id.sortOption6).setOnClickListener(MultiActionClickListener(this, 4))
        view.findViewById<View>(R.id.sortOption7).setOnClickListener(DispatchingClickListener(this, 7))
    }
}
