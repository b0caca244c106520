package dispatch

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.fragment.ExceltoPdfFragment

/**
 * Dialog button callback carrying one argument. Kind 6: overwrite confirmed, the Excel file is
 * converted under the given name.
 */
class ArgumentCallback(val kind: Int, val target: Any?, val argument: Any?) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (target as ExceltoPdfFragment).convertToPdf(argument as String)
    }
}
