package com.example.more_tools.util

import android.app.Activity
import android.content.Context
import com.galrifen.documentreaderapp.ui.utils.FileUtils2

/** State of an images-to-PDF run: where it writes and how outputs are opened. */
class PdfOperationHandler(@JvmField val activity: Activity) {
    @JvmField val context: Context = activity
    @JvmField val fileUtils = FileUtils(activity)
    @JvmField val outputDirectory: String = FileUtils2.getDocsReaderDir().absolutePath + "/"
}
