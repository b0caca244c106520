package listeners

import android.view.View
import com.tools.camscanner.R
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import constants.FileNameConstants
import state.AdStateHolder

/**
 * The page editor's buttons; [kind] 0 saves the pages as one PDF, 1 exports the shown page.
 */
class ButtonClickListener(private val activity: CroppingActivityV3, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val name = AdStateHolder.documentName ?: ("Scan_" + System.currentTimeMillis())
                val mode = FileNameConstants.currentMode
                // A single picked picture is saved from the image view; scanned pages from their files
                if (mode.equals(activity.getString(R.string.IMAGE), ignoreCase = true) ||
                    mode.equals(activity.getString(R.string.BACKGROUNDREMOVER), ignoreCase = true)) {
                    activity.saveBitmap(activity, name)
                } else {
                    activity.saveBitmapMulti(name)
                }
            }
            else -> activity.onExportImage(view)
        }
    }
}
