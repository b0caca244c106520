package app.ui.callback

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.fragment.ExtractTextFragment

/** Confirm buttons of the PDF tools' prompts; kind 2 overwrites the extracted text file [name]. */
class PickPdfDialogListener(val kind: Int, val target: Any, val name: String) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (kind) {
            else -> (target as ExtractTextFragment).extractToTextFile(name)
        }
    }
}
