/*
 * Shared show listener for the rename and image-options sheets: once shown, it expands the bottom
 * sheet and disables dragging and hiding.
 */
package app.sheets

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RenameSheetShowListener(
    private val fragment: BottomSheetDialogFragment,
    private val kind:Int
) : DialogInterface.OnShowListener {
    override fun onShow(innerDialog: DialogInterface) {

        // kind 0 expects a RenameSheet, any other value an ImageOptionsSheet; the fragment must
        // match or the cast throws.
        val dialog = when(kind){
            0->{
                (fragment as RenameSheet).dialog as? BottomSheetDialog
            }
            else->{
                (fragment as ImageOptionsSheet).dialog as? BottomSheetDialog
            }
        }

        val sheet = dialog?.behavior ?: return
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.isDraggable = false
        sheet.isHideable = false
    }
}
