package state

import android.content.Context
import android.os.Environment

/**
 * The scanner's current document: its name, where scans are kept, and whether a save is running.
 */
object AdStateHolder {
    var documentName: String? = null
    var isBusy: Boolean = false

    /** Set when the scan preview opens the editor on its pages (ViewClickHandler 13). */
    var isCropping: Boolean = false

    /** The application context, set when a scanner screen starts. */
    var appContext: Context? = null

    fun currentContext(): Context = appContext!!

    /** True while the editor works on the pages of a saved scan folder rather than a new scan. */
    var isFolderMode: Boolean = false

    /** The name of the scan folder being edited or last saved. */
    var currentFolder: String? = null

    /** The folder the scanner's working folders are in (the app's files), ending in a separator. */
    fun baseDir(): String = currentContext().filesDir.path + "/"

    /** The storage root, ending in a separator. */
    fun rootPath(): String = Environment.getExternalStorageDirectory().path + "/"
}
