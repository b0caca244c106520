package com.galrifen.documentreaderapp.ui.utils

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** A file was saved: the file lists are told to load again, then [done] runs. */
object SaveEvents {
    fun onFileSaved(context: Context, done: () -> Unit) {
        val intent = Intent("Refetch_File_Manager_Data")
        intent.putExtra("data_refresh_listener", true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        done()
    }
}
