package app.files

import android.app.Dialog
import android.content.DialogInterface

/** A dialog button that closes [dialog]; [kind] 0 is the only kind. */
class DialogButtonListener(private val dialog: Dialog, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.dismiss()
        d?.dismiss()
    }
}
