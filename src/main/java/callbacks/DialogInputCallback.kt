package callbacks

import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.fragment.PdfPagesGridFragment

/**
 * The text typed in an input dialog, handed on by kind. Kind 4: the password of a locked PDF in the
 * page grid; it is kept in [holder] and the chosen pages are converted with it.
 */
class DialogInputCallback(val kind: Int, val target: Any, val holder: Array<String?>) : MaterialDialog.InputCallback {
    override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
        when (kind) {
            4 -> {
                holder[0] = input?.toString()
                (target as PdfPagesGridFragment).convertSelectedPages(holder[0])
            }
        }
    }
}
