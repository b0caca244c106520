package actions

import android.net.Uri
import android.util.Log
import jp.co.cyberagent.android.gpuimage.GPUImage

/** A saved page picture reached the media store; logged. */
class ScanResultAction(private val kind: Int) : GPUImage.OnPictureSavedListener {
    override fun onPictureSaved(uri: Uri?) {
        Log.d("ScanResultAction", "picture saved ($kind): $uri")
    }
}
