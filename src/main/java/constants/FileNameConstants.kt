package constants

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
