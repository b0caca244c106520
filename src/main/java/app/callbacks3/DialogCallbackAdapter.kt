package app.callbacks3

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.fragment.ExceltoPdfFragment

/** Dialog button callback. Kind 10: overwrite declined, the Excel tool asks for another name. */
class DialogCallbackAdapter(val target: Any?, val kind: Int) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val fragment = target as ExceltoPdfFragment
        fragment.askName(CallbackAdapter2(fragment, 0))
    }
}
