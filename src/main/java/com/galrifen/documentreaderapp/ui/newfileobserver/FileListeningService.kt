/*
 * Each start command reads an optional FileListParcelable extra, used here only for a log line. It
 * then makes sure a low-importance channel exists, goes foreground with a fixed notification id,
 * and registers a ScreenOnOffReceiver for screen on and off the first time. onDestroy unregisters
 * that receiver. Because the service returns START_STICKY, the system can restart it with a null
 * intent.
 */
package com.galrifen.documentreaderapp.ui.newfileobserver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log
import com.galrifen.documentreaderapp.R

/**
 * Runs in the foreground while new-file notifications are on. Each time the screen comes on, the
 * Downloads directory is checked for files that arrived since the last check.
 */
class FileListeningService : Service() {
    private var receiver: ScreenOnOffReceiver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent is null after a sticky restart, so files is null and the log prints null.
        val files = intent?.getParcelableExtra<FileListParcelable>("parcelable_Extra")
        Log.d("FileListeningService", "known files ${files?.files?.size}")
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an existing id does not add a second one, so this can run on
        // every start.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.file_listening_channel), NotificationManager.IMPORTANCE_LOW)
        )
        // Every start reuses FOREGROUND_ID, so repeated starts update one notification rather than
        // adding more.
        startForeground(
            FOREGROUND_ID,
            Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.file_listening_channel))
                .build()
        )
        // The guard keeps repeated start commands from registering a second receiver.
        if (receiver == null) {
            receiver = ScreenOnOffReceiver()
            val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            registerReceiver(receiver, filter)
        }
        // START_STICKY asks the system to recreate the service after it is killed, without
        // redelivering the intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // Unregisters only a receiver that was registered, since unregistering one that never was
        // throws IllegalArgumentException.
        receiver?.let { unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "FILE_LISTENING_SERVICE"
        private const val FOREGROUND_ID = 1001
    }
}
