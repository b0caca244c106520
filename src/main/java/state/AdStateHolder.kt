package state

import android.content.Context
import android.os.Environment

/**
 * The scanner's current document: its name, where scans are kept, and whether a save is running.
 */
object AdStateHolder {
    var documentName: String? = null
    var isBusy: Boolean = false

    /** The application context, set when a scanner screen starts. */
    var appContext: Context? = null

    fun currentContext(): Context = appContext!!

    /** The storage root, ending in a separator. */
    fun rootPath(): String = Environment.getExternalStorageDirectory().path + "/"
}
