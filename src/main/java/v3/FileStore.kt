package v3

import android.content.Context
import com.galrifen.documentreaderapp.ui.database.AppDatabase
import com.galrifen.documentreaderapp.ui.database.History
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Writes the history record of a file: opened, made by a tool, bookmarked. */
class FileStore(private val context: Context) {

    /**
     * Records [path] now with [operationType], its bookmark flag and whether it counts as viewed.
     * A path already recorded keeps its one row, updated; a null [bookmark] keeps the stored flag.
     * The date is written in the form FileUtils2.parseDate reads.
     */
    fun addToHistory(path: String?, operationType: String?, bookmark: Boolean?, viewed: Boolean) {
        if (path == null) return
        val dao = AppDatabase.getInstance(context).getHistoryDao()
        val date = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.getDefault()).format(Date())
        val history = dao.findByPath(path) ?: History().apply { filePath = path; bookmarked = false }
        history.date = date
        history.operationType = operationType
        if (bookmark != null) history.bookmarked = bookmark
        history.viewed = viewed
        if (history.mId == 0) dao.insert(history) else dao.update(history)
    }
}
