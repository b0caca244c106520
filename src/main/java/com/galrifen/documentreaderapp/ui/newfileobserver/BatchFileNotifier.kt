package com.galrifen.documentreaderapp.ui.newfileobserver

import android.app.NotificationManager
import android.content.Context
import java.io.File

/**
 * Posts one notification for each file under the given roots that changed since the previous
 * check. The first check only records the time.
 */
class BatchFileNotifier(private val context: Context) {

    fun notifyFiles(paths: ArrayList<String>) {
        val prefs = context.getSharedPreferences("FileNotifierPrefs", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val lastCheck = prefs.getLong("LAST_CHECK", now)
        prefs.edit().putLong("LAST_CHECK", now).apply()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifier = FileNotifier(context)
        var id = 0
        for (path in paths) {
            val root = File(path)
            root.walkTopDown().filter { it.isFile && it.lastModified() > lastCheck }.forEach { file ->
                // FileNotifier takes the path relative to Downloads.
                notifier.buildNotification(id, file.relativeTo(root).path)?.let {
                    manager.notify(id, it)
                }
                id++
            }
        }
    }
}
