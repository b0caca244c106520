package actions

import android.graphics.BitmapFactory
import android.net.Uri
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import io.reactivex.rxjava3.functions.Function

/** Loads the picked picture [uri] off the main thread and shows it in the editor; gives the uri on. */
class LoadUriFunction(private val activity: CroppingActivityV3, private val uri: Uri) : Function<Any, Any> {
    override fun apply(ignored: Any): Any {
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        activity.setImageToImageView(bitmap)
        return uri.toString()
    }
}
