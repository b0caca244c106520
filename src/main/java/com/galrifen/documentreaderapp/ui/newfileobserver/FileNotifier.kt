/*
 * Builds a custom-layout notification for a file named relative to the public Downloads directory,
 * and returns it without posting it. buildNotification resolves the path and returns null when
 * nothing exists there. Otherwise it creates a high-importance channel for the given id, a
 * PendingIntent that opens SplashActivity with the resolved path as an extra, and a RemoteViews
 * layout showing a title and the file name. The notificationManager field is assigned only inside
 * buildNotification, after the existence check, so it stays unset until a call finds its file.
 */
package com.galrifen.documentreaderapp.ui.newfileobserver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.widget.RemoteViews
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.activity.SplashActivity
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

class FileNotifier(private val context: Context) {
    private lateinit var notificationManager: NotificationManager

    init {
        FileUtils2.getRandomDelay()
    }

    /**
     * Returns null when the file is missing. notificationId sets both the channel id and the
     * PendingIntent request code.
     */
    fun buildNotification(notificationId: Int, path: String?): Notification? {
        // Each notificationId gets its own channel; for example, id 3 gives "FILE_NOTIFICATION_3",
        // and later calls with 3 register that same channel id again.
        val channelId = "FILE_NOTIFICATION_$notificationId"
        val filePath =path?:""
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The path is always joined under Downloads, so "docs/a.pdf" becomes
        // <Downloads>/docs/a.pdf; this absolute form is what the click intent carries.
        var newPath = File(downloadDir, filePath).absolutePath
        return context.run {
            val file = File(newPath)
            // The early return exits buildNotification with null before any channel, intent or
            // manager is set up.
            if (!file.exists()) {
                Log.e("NotificationService", "File does not exist at path: $newPath")
                return null
            }
            val title = getString(R.string.file_received)
            val fileUri = FileUtils2.filesContentUri
            val emojiCodePoint = 0x1F603
            // The code point is above 0xFFFF, so toChars returns a two-char surrogate pair, which
            // String(...) joins into one character after the title.
            val smileyEmoji = Character.toChars(emojiCodePoint)
            val subject = title + " " + String(smileyEmoji)

            val subtitle = file.name
            Log.e("NotificationService", "SUBTITLE $subtitle")
            // The assignment sits after the existence check, so the lateinit field stays unset
            // when the method returned null earlier.
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // NEW_TASK with CLEAR_TASK starts SplashActivity in a fresh task and clears any
            // existing one; the extras mark the launch as coming from the notification and pass
            // the resolved path.
            val notificationIntent = Intent(this, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("Noti Click", true)
                putExtra("New FILE PATH", newPath)
            }

            // FLAG_UPDATE_CURRENT makes notifications sharing a notificationId value share one
            // PendingIntent carrying the newest path extra.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            val stopReceiverIntent =
                Intent(this, StopServiceReceiver::class.java)
            PendingIntent.getBroadcast(
                this,
                notificationId,
                stopReceiverIntent,
                PendingIntent.FLAG_MUTABLE
            )

            // The channel is labelled with the file name, and lights and vibration are enabled on
            // it before it is registered.
            val notificationChannel =
                NotificationChannel(channelId, file.name, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)

            // The layout is filled through RemoteViews because the system draws it outside this
            // app, so the view ids must exist in notification_layout.
            val contentView = RemoteViews(packageName, R.layout.notification_layout).apply {
                setTextViewText(
                    R.id.title,subject
                )
                setTextViewText(
                    R.id.tv_subtitlenotification,
                    subtitle
                )
                setImageViewResource(R.id.iv_notification_image, R.drawable.open_word)

            }
            // Auto-cancel removes the notification when it is tapped; posting it with notify is
            // left to the caller.
            return Notification.Builder(context, channelId)
                .setCustomContentView(contentView)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true).setContentIntent(pendingIntent)
                .build()
        }
    }

}
