package cropui

import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * Runs on the UI thread after the editor shows a page (kind 0: the filter list step). The first
 * commit holds no filter list for the editor, so the page stays as it is.
 */
class CropTask(val activity: CroppingActivityV3, val kind: Int) : Runnable {
    override fun run() {
    }
}
