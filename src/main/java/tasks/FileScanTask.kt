package tasks

import android.os.AsyncTask
import java.io.File

/**
 * Lists the files under the folder it is run on (with [recursive], also those of its sub
 * folders), off the main thread; each file found reaches [listener] on the main thread.
 */
@Suppress("DEPRECATION")
class FileScanTask : AsyncTask<File, BackupItem, Int>() {
    @JvmField
    var recursive = false

    @JvmField
    var listener: Callback? = null

    /** Receives each file found. */
    interface Callback {
        fun onItemReady(item: BackupItem)
    }

    override fun doInBackground(vararg params: File): Int {
        var count = 0
        for (root in params) {
            count += scan(root)
        }
        return count
    }

    private fun scan(dir: File): Int {
        var count = 0
        val children = dir.listFiles() ?: return 0
        for (child in children) {
            if (child.isHidden) continue
            if (child.isDirectory) {
                if (recursive) count += scan(child)
            } else {
                publishProgress(BackupItem(child))
                count++
            }
        }
        return count
    }

    override fun onProgressUpdate(vararg values: BackupItem) {
        for (item in values) {
            listener?.onItemReady(item)
        }
    }
}
