package constants

/**
 * The scanner's page state: the mode of the current scan and the page images taken so far.
 */
object FileNameConstants {
    var currentMode: String? = null
    val imagePaths = ArrayList<String>()

    fun clearImageList() {
        imagePaths.clear()
    }

    fun clearMultiData() {
        imagePaths.clear()
        currentMode = null
    }
}
