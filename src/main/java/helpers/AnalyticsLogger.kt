package helpers

import android.content.Context
import android.util.Log
import android.view.View

/** View lookups for the hand-written bindings; click events go to the log (no analytics here). */
object AnalyticsLogger {
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = util.AnalyticsLogger.findChildView(id, view)

    @JvmStatic
    fun logClick(context: Context, event: String) {
        Log.d("AnalyticsLogger", event)
    }
}
