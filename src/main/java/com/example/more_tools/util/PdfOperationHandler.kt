package com.example.more_tools.util

import android.app.Activity
import android.content.Context
import com.example.more_tools.R
import com.example.more_tools.fragment.ClickDispatcher
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.google.android.material.snackbar.Snackbar
import pdf.PathMatchPredicate
import snackbar.SnackbarFactory

/**
 * State of a PDF merge named in the tools' name prompt (dispatch.CallbackAdapter): where it writes
 * and how the result is opened.
 */
class PdfOperationHandler(@JvmField val activity: Activity) : PathMatchPredicate.Listener {
    @JvmField val context: Context = activity
    @JvmField val fileUtils = FileUtils(activity)
    @JvmField val outputDirectory: String = FileUtils2.getDocsReaderDir().absolutePath + "/"

    override fun onMergeStarted() {
    }

    /** The merged PDF is offered in a snackbar whose action opens it (ClickDispatcher 3). */
    override fun onMergeFinished(merged: Boolean, path: String) {
        val snackbar = SnackbarFactory.make(activity, android.R.id.content,
            if (merged) R.string.pdf_merged else R.string.save_failed, Snackbar.LENGTH_LONG)
        if (merged) snackbar.setAction(R.string.open, ClickDispatcher(3, this, path))
        snackbar.show()
    }
}
