/*
 * Routes a dialog button click by kind: 0 dismisses the target AlertDialog, 1 and 2 hand the
 * dialog to the target's own handler, and any other kind calls DialogHelper.verify on the target,
 * then BaseFragment.onDialogButtonClick.
 */
package app.files

import android.app.AlertDialog
import android.content.DialogInterface
import app.helpers.DialogHelper
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.tools.camscanner.activity.CustomCameraActivity
import com.tools.camscanner.base.BaseFragment

class ClickDispatcher(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Only the last branch passes on the button index which.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as AlertDialog).dismiss()
            1 -> { (target as DocReaderBaseActivity.ItemClickListener).onDialogClick(dialog) }
            2 -> CustomCameraActivity.onDialogClick(target as CustomCameraActivity, dialog)
            else -> DialogHelper.verify(target).also { BaseFragment.onDialogButtonClick(dialog, which) }
        }
    }
}
