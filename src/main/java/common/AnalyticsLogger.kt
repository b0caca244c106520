package common

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

/**
 * View lookups and navigation for fragments; analytics events go to the log (no analytics here).
 */
object AnalyticsLogger {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun logEvent(fragment: Fragment, event: String) {
        Log.d("AnalyticsLogger", event)
    }

    /** Marks the start of work off the main thread in the log. */
    @JvmStatic
    fun onBackgroundWorkStart() {
        Log.d("AnalyticsLogger", "background work on " + Thread.currentThread().name)
    }

    /** A file's size and last change, as the file-info dialog shows them. */
    @JvmStatic
    fun getFileInfo(file: java.io.File): String =
        file.length().toString() + " bytes, " +
            java.text.DateFormat.getDateTimeInstance().format(java.util.Date(file.lastModified()))

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
