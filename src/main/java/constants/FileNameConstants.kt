package constants

import android.net.Uri
import java.io.File

/**
 * The scanner's page state: the mode of the current scan, the page images taken so far and the
 * pages saved for the current document.
 */
object FileNameConstants {
    var currentMode: String? = null
    val imagePaths = ArrayList<String>()
    var savedFiles: ArrayList<String>? = null

    /** The mode of the current scan, empty before one is chosen. */
    val scanMode: String
        get() = currentMode ?: ""

    /** The path of page [index], null past the end. */
    fun getImagePath(index: Int): String? = imagePaths.getOrNull(index)

    /** The page [index] as a file uri, null past the end. */
    fun getImageUri(index: Int): String? = imagePaths.getOrNull(index)?.let { Uri.fromFile(File(it)).toString() }

    fun clearImageList() {
        imagePaths.clear()
    }

    fun clearMultiData() {
        imagePaths.clear()
        currentMode = null
    }

    fun reset() {
        currentMode = null
        savedFiles = null
    }

    fun clearPathList() {
        imagePaths.clear()
    }

    /** Deletes the page images taken for the scan that has ended. */
    fun clearTempFiles() {
        for (path in ArrayList(imagePaths)) {
            File(path).delete()
        }
    }
}
