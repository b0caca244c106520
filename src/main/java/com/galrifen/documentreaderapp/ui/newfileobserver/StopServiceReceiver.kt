/*
 * Stops FileListeningService on any broadcast it receives; the intent's action is never checked.
 */
package com.galrifen.documentreaderapp.ui.newfileobserver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Stops the file-listening service.
 */
class StopServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.stopService(Intent(context, FileListeningService::class.java))
    }
}
