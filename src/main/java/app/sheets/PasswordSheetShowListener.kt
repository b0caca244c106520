/*
 * When the password sheet's dialog shows, fully expands its bottom sheet and disables dragging and
 * hiding; any dialog other than a BottomSheetDialog is left unchanged.
 */
package app.sheets

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PasswordSheetShowListener(
    private val fragment: PasswordSheet,
) : DialogInterface.OnShowListener {
    override fun onShow(innerDialog: DialogInterface) {
        val dialog = fragment.dialog as? BottomSheetDialog ?: return
        val sheet = dialog.behavior ?: return
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.isDraggable = false
        sheet.isHideable = false
    }
}
