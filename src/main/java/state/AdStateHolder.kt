package state

import android.os.Environment

/**
 * The scanner's current document: its name and where scans are kept.
 */
object AdStateHolder {
    var documentName: String? = null

    /** The storage root, ending in a separator. */
    fun rootPath(): String = Environment.getExternalStorageDirectory().path + "/"
}
