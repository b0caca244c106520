package com.example.more_tools.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

/** File helpers of the PDF tools: outputs go to the reader's documents folder. */
class FileUtils(private val context: Activity?) {

    enum class FileType(val extension: String, val mimeType: String) {
        e_PDF(".pdf", "application/pdf"),
        e_TXT(".txt", "text/plain")
    }

    /** Opens the file in a viewer that accepts its type. */
    fun openFile(path: String?, type: FileType) {
        val activity = context ?: return
        if (path == null) return
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type.mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, File(path).name))
    }

    /** The activity these helpers work for. */
    val activity: Activity get() = requireNotNull(context)

    /** Shares the files through the system chooser. */
    fun shareFiles(uris: ArrayList<android.net.Uri>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("application/pdf")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Whether [fileName] (with its extension) already exists in the output folder. */
    fun isFileExist(fileName: String): Boolean = File(FileUtils2.getDocsReaderDir(), fileName).exists()

    fun fileExists(fileName: String): Boolean = isFileExist(fileName)

    companion object {
        @JvmStatic
        fun getFileName(path: String?): String = path?.substringAfterLast('/') ?: ""

        /** The title a file list shows for a document (MediaAdapter); none shows as empty. */
        @JvmStatic
        fun formatTitle(title: String?): String = title ?: ""

        @JvmStatic
        fun isFileExist(name: String, type: FileType, context: Context?): Boolean =
            File(FileUtils2.getDocsReaderDir(), name + type.extension).exists()
    }
}
