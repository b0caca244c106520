package app.files

import android.content.Context
import java.io.File

/** Renames a file of the tools' file list, keeping its folder and extension. */
class FileRenameHelper(val context: Context) {
    fun rename(path: String, newName: String): Boolean {
        val file = File(path)
        val extension = file.extension.let { if (it.isEmpty()) "" else ".$it" }
        val target = File(file.parentFile, if (newName.endsWith(extension)) newName else newName + extension)
        return !target.exists() && file.renameTo(target)
    }
}
