/*
 * Groups small Context helpers that share no state. They report the public Downloads path through
 * a callback, build a FileStore and a history DAO from the application context, and open the theme
 * preferences. Others store a notification flag, color text segments and show short toasts.
 */
@file:JvmName("ContextUtilsKt")

package app.toast

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galrifen.documentreaderapp.ui.database.AppDatabase
import dao.HistoryDao
import v3.FileStore

/**
 * Invokes the callback synchronously with a one-element list holding the Downloads directory's
 * absolute path.
 */
fun Context.fetchDownloadsRoot(callback: (ArrayList<String>) -> Unit) {

    val rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    Log.d("TAGContext", "getAllFiles: rootPath $rootPath")

    // Only the Downloads directory itself is reported
    val downloadsPath = rootPath.absolutePath
    val paths = ArrayList<String>()
    paths.add(downloadsPath)
    callback(paths)

}


fun Context.createFileStore(): FileStore {
    return FileStore(this.applicationContext)
}

/**
 * Asks the database instance returned for the application context for its history DAO.
 */
fun Context.getHistoryDao(): HistoryDao {
    return AppDatabase.getInstance(applicationContext).getHistoryDao()
}

fun Context.getThemePreferences(): SharedPreferences {
    return this.getSharedPreferences("AppThemePreferences", Context.MODE_PRIVATE)
}

fun SharedPreferences.setNotificationEnabled(isEnabled: Boolean) {
    // Commits with apply, so the write finishes in the background after the call returns.
    this.edit().putBoolean("NOTIFICATION_PREF", isEnabled).apply()
}

// Colors consecutive segments of the text; segments are separated by one character
fun setColoredText(textView: TextView, text: String, colorSegments: List<Pair<String, Int>>) {
    val spannable = android.text.SpannableString(text)
    var start = 0
    for (colorRange in colorSegments) {
        val word = colorRange.first
        val color = colorRange.second
        // For text "red blue" with segments "red" and "blue", this colors 0..3 and then 4..8.
        val end = start + word.length
        // The pair's second value is a color resource ID, which is resolved against the TextView's
        // context.
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    textView.context,
                    color
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Skips the single separator character, so segment lengths must match the text exactly.
        start = end + 1
    }
    textView.text = spannable
}


fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
