package com.galrifen.documentreaderapp.ui.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Indexes all documents again off the main thread, then tells the listener on it. */
object FileFetcher {
    /** A scan's result by progress code (the shape of MediaFetchTask.ResultListener). */
    interface ResultListener {
        fun onFetched(v: Int, files: java.util.ArrayList<*>?, errorMessage: String?, files2: java.util.ArrayList<*>?)
    }

    fun fetch(context: Context, listener: () -> Unit) {
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            FileUtils2.fetchDocFiles(appContext, "All") { }
            withContext(Dispatchers.Main) { listener() }
        }
    }
}
