package com.galrifen.documentreaderapp.ui.newfileobserver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.toast.fetchDownloadsRoot

/**
 * When the screen comes on, the Downloads root is fetched and its new files are announced.
 */
class ScreenOnOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_ON) {
            context.fetchDownloadsRoot(FileListCallback(this, context))
        }
    }
}
