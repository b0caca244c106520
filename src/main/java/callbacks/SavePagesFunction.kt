package callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import constants.FileNameConstants
import io.reactivex.rxjava3.functions.Function
import state.AdStateHolder
import java.io.File
import java.io.FileOutputStream

/**
 * Saves every page of the scan into the folder [newPath] of the scanner's files (JPEG quality 80,
 * as a single page is saved), then has the editor make the PDF of them. [kind] 7 is that save.
 */
class SavePagesFunction(private val kind: Int, private val activity: CroppingActivityV3, private val newPath: String) :
    Function<Any, Any> {
    override fun apply(ignored: Any): Any {
        val pages = ArrayList(if (AdStateHolder.isFolderMode) FileNameConstants.folderImagePaths else FileNameConstants.imagePaths)
        val folder = File(AdStateHolder.baseDir(), newPath)
        folder.mkdirs()
        for (page in pages) {
            val bitmap = BitmapFactory.decodeFile(page) ?: continue
            val out = File(folder, System.currentTimeMillis().toString() + ".jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            activity.savedPaths.add(out.path)
            activity.previewFolderPaths?.add(out.path)
            FileNameConstants.savedFiles?.add(out.path)
            // Names are taken by the millisecond
            Thread.sleep(1)
        }
        activity.previewFilePath = folder.path
        activity.runOnUiThread { activity.saveAndShare(newPath) }
        return folder.path
    }
}
