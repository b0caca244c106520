package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrifen.documentreaderapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet asking to confirm a delete. The callback hears true from the delete button and
 * false from cancel, each time before the sheet closes.
 */
class ConfirmDeleteDialog(var callback: (Boolean) -> Unit = {}) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.confirm_delete_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.positive_button).setOnClickListener {
            callback(true)
            dismiss()
        }
        view.findViewById<View>(R.id.negative_button).setOnClickListener {
            callback(false)
            dismiss()
        }
    }
}
