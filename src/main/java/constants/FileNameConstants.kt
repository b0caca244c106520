package constants

import android.net.Uri
import fileutils.AdsHelper
import helpers.Helper
import state.AdStateHolder
import java.io.File

/**
 * The scanner's page state: the mode of the current scan, the page images taken so far and the
 * pages saved for the current document.
 */
object FileNameConstants {
    var currentMode: String? = null

    /** The export the scan was made for (the image-to-PDF export shares the whole folder). */
    var currentTag: String? = null

    /** The share mode chosen for a scan (one file or all pages). */
    var shareMode: String? = null
    val imagePaths = ArrayList<String>()
    var savedFiles: ArrayList<String>? = null

    /** The pages of a saved scan folder opened in the editor. */
    val folderImagePaths = ArrayList<String>()

    /** The pages picked in a folder, null when none are picked. */
    var selectedPaths: ArrayList<String>? = null

    fun selectedItems(): ArrayList<String>? = selectedPaths

    /** The exit screen's promotion list: none without the ad server. */
    fun getExitAppList(): ArrayList<engine.app.server.v2.ExitAppListResponse>? = null

    fun imageCount(): Int = imagePaths.size

    fun imagePathAt(index: Int): String = imagePaths[index]

    /** A save starts with no saved pages. */
    fun prepareForSave() {
        savedFiles = ArrayList()
    }

    /** The mode of the current scan, empty before one is chosen. */
    val scanMode: String
        get() = currentMode ?: ""

    /** The path of page [index], null past the end. */
    fun getImagePath(index: Int): String? = imagePaths.getOrNull(index)

    /** The page [index] as a file uri, null past the end. */
    fun getImageUri(index: Int): String? = imagePaths.getOrNull(index)?.let { Uri.fromFile(File(it)).toString() }

    /** The cropped pages wait in this folder until the scan is dropped or the next scan starts. */
    private fun cacheDir(): File =
        File(AdsHelper.getDirectoryPath(AdStateHolder.currentContext(), "PDFScannerCrop"))

    /** The pages become all cropped pages of this scan; the files of [uris] are among them, in the crop folder. */
    fun clearAndLoadCache(uris: ArrayList<Uri>) {
        loadCache()
    }

    /** The pages become all cropped pages of this scan, in the order they were taken. */
    fun loadCache() {
        val files = cacheDir().listFiles(Helper(0)) ?: return
        synchronized(imagePaths) {
            imagePaths.clear()
            files.sortedBy { it.name }.mapTo(imagePaths) { it.path }
        }
    }

    fun clearCache() {
        imagePaths.clear()
    }

    /** Deletes the cropped pages of a dropped scan. */
    fun resetCache() {
        cacheDir().listFiles()?.forEach { it.delete() }
    }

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

    /** Deletes the page images taken for the scan that has ended: the cropped pages, not named by the list once it is cleared. */
    fun clearTempFiles() {
        resetCache()
    }
}
