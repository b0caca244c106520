package filepicker

import android.app.AlertDialog
import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileFilter

/**
 * A folder and file chooser: a dialog on [startPath] that lists what [config] allows. A folder
 * opens on tap; a file, or the shown folder when [confirmEnabled], goes to [listener].
 */
class FilePickerBuilder {
    /** Told of the chosen path. */
    interface Listener {
        fun onPathReceived(path: String?)
    }

    var context: Context? = null
    var filterEnabled = false
    var config = FilePickerConfig()
    var startPath: String? = null
    var confirmEnabled = false
    var listener: Listener? = null
    private var filter: FileFilter? = null
    private var dialog: AlertDialog? = null

    /** Keeps folders (when shown), hidden entries (when shown) and, with the filter on, files of the listed endings. */
    fun applyFilter() {
        val cfg = config
        filter = FileFilter { file ->
            (cfg.showHidden || !file.isHidden) && if (file.isDirectory) {
                cfg.showFolders
            } else {
                !filterEnabled || cfg.extensions.isEmpty() || cfg.extensions.any { file.name.endsWith(it, ignoreCase = true) }
            }
        }
    }

    fun build() {
        dialog = dialogFor(File(startPath ?: Environment.getExternalStorageDirectory().path))
    }

    fun show() {
        dialog?.show()
    }

    private fun dialogFor(dir: File): AlertDialog {
        val entries = (dir.listFiles(filter) ?: arrayOf()).sortedBy { it.name.lowercase() }
        val builder = AlertDialog.Builder(context)
            .setTitle(dir.path)
            .setItems(entries.map { it.name }.toTypedArray()) { _, which ->
                val chosen = entries[which]
                if (chosen.isDirectory) {
                    dialog = dialogFor(chosen)
                    dialog?.show()
                } else {
                    listener?.onPathReceived(chosen.path)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
        if (confirmEnabled) {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener?.onPathReceived(dir.path) }
        }
        return builder.create()
    }
}
