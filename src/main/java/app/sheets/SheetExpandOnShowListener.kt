/*
 * Keeps a FileInfoDialog sheet fully expanded on show, with dragging and hiding turned off.
 */
package app.sheets

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetExpandOnShowListener(val fragment: FileInfoDialog) : DialogInterface.OnShowListener {
    /**
     * Reads the fragment's dialog and ignores the argument; a dialog that is not a
     * BottomSheetDialog is left as it is.
     */
    override fun onShow(dialog: DialogInterface) {
        (fragment.dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
            isHideable = false
        }
    }
}
