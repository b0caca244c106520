package app.files

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.util.PdfOperationHandler
import pdf.PathMatchPredicate

/**
 * Overwrite confirmed on the merge-name prompt (dispatch.CallbackAdapter): [paths] are merged under
 * [name] after all, replacing the file of that name; [masterPassword] opens locked inputs.
 */
class DeleteConfirmCallback(
    private val handler: PdfOperationHandler,
    private val name: CharSequence,
    private val masterPassword: String?,
    private val paths: Array<String>
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        PathMatchPredicate(name.toString(), handler.outputDirectory, false, null, handler, masterPassword)
            .execute(*paths)
    }
}
