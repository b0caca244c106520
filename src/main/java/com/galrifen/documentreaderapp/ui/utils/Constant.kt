package com.galrifen.documentreaderapp.ui.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Reader helpers: where converted files go, and sharing. */
object Constant {
    /**
     * CSV files converted to workbooks: the hidden folder the document index skips. Its caller makes
     * only the last folder (mkdir), so it is not nested in the hidden folder, which nothing makes.
     */
    @JvmStatic
    fun getConvertedFileDir(): File = FileUtils2.getHiddenDocsDir()

    @JvmStatic
    fun showShareDialog(context: Context?, uris: ArrayList<Uri>) {
        FileUtils2.shareFiles(context, uris)
    }
}
