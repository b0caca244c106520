package com.galrifen.documentreaderapp.ui.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Reader helpers: where converted files go, and sharing. */
object Constant {
    /** CSV files converted to workbooks; inside the hidden folder the document index skips. */
    @JvmStatic
    fun getConvertedFileDir(): File = File(FileUtils2.getHiddenDocsDir(), "Converted")

    @JvmStatic
    fun showShareDialog(context: Context?, uris: ArrayList<Uri>) {
        FileUtils2.shareFiles(context, uris)
    }
}
