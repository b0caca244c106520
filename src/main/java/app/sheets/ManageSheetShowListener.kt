package app.sheets

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the manage-files sheet fully when it shows; [mode] 1 also keeps it from being dragged down.
 */
class ManageSheetShowListener(
    private val fragment: ManageFileDialogFragment,
    private val mode: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(innerDialog: DialogInterface) {
        val dialog = fragment.dialog as? BottomSheetDialog ?: return
        val sheet = dialog.behavior
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        if (mode == 1) sheet.isDraggable = false
    }
}
