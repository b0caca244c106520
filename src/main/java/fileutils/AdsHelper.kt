package fileutils

import android.content.Context
import java.io.File

/**
 * Where the scanner keeps its working folders: under the app's own files.
 */
object AdsHelper {
    @JvmStatic
    fun getDirectoryPath(context: Context, name: String): String = File(context.filesDir, name).path
}
