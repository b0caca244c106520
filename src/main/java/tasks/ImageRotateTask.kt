package tasks

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import listeners.ShowBitmapRunnable

/**
 * Turns the editor's shown page a quarter turn off the main thread (kind 1, ClickDispatcher 18);
 * the turned picture is shown on the main thread and the loading dialog closes.
 */
class ImageRotateTask(private val activity: CroppingActivityV3, private val kind: Int) : Runnable {
    override fun run() {
        val source = (activity.binding?.imageView?.drawable as? BitmapDrawable)?.bitmap
        if (source == null) {
            activity.runOnUiThread { activity.dismissLoading() }
            return
        }
        val matrix = Matrix()
        matrix.postRotate(90f)
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        activity.runOnUiThread {
            ShowBitmapRunnable(activity, rotated).run()
            activity.dismissLoading()
        }
    }
}
