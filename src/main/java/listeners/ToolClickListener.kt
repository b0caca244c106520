package listeners

import android.view.View
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * The page editor's tool rows; [kind] 0 opens the filter (adjust) controls on the shown page,
 * 1 deletes the shown page.
 */
class ToolClickListener(private val activity: CroppingActivityV3, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The apply tap then takes the adjusted preview (isApplyPending)
                activity.toggleViews(true)
                activity.isApplyPending = true
                activity.isProcessing = true
                activity.updateApplyVisibility()
            }
            else -> activity.onDeleteImage(view)
        }
    }
}
