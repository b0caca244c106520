package listeners

import android.graphics.Bitmap
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/** Shows a rotated page: the image view and the preview (the next turn starts from it). */
class ShowBitmapRunnable(private val activity: CroppingActivityV3, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val binding = activity.binding
        binding.imageView.setImageBitmap(bitmap)
        binding.previewImageView.setImageBitmap(bitmap)
        activity.isRotatePending = true
    }
}
