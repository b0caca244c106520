/*
 * Runs a service that watches the public Downloads directory for newly created entries and posts a
 * high-importance notification naming each one. The FileObserver is built and started in onCreate
 * and stopped in onDestroy, so watching lasts as long as the service instance. Each event
 * registers the download_channel channel again and posts under the fixed id 1. As a result, a new
 * file replaces the previous notification instead of adding another.
 */
package com.galrifen.documentreaderapp.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.galrifen.documentreaderapp.R

class FileObserverService : Service() {
    private lateinit var fileObserver: FileObserver

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // FileObserver watches only this one directory, so files created inside subfolders of
        // Downloads raise no event.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        Log.d("FileObserveService", "Started")
        // Only the CREATE mask is requested, so files moved or renamed into Downloads, and writes
        // to existing files, are not reported.
        fileObserver = object : FileObserver(path, FileObserver.CREATE) {
            override fun onEvent(event: Int, fileName: String?) {
                // fileName is relative to the watched directory; events without a name are
                // ignored.
                if (fileName != null) {
                    Log.d("FileObserveService", "ObserveStarted")
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    Log.d("FileObserveService", "NotificationCalled")
                    val channelId = "download_channel"
                    val notificationChannel = NotificationChannel(
                        channelId,
                        "Download Notifications",
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        description = "Channel for download notifications"
                    }
                    notificationManager.createNotificationChannel(notificationChannel)

                    val builder = NotificationCompat.Builder(this@FileObserverService, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle("Download Complete")
                        .setContentText("File downloaded: $fileName") // Show the file name
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)

                    notificationManager.notify(notificationId, builder.build())
                }
            }
        }
        fileObserver.startWatching()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here releases the watch, so events stop once the service is destroyed.
        fileObserver.stopWatching()
    }

    companion object {
        private const val notificationId = 1
    }
}
