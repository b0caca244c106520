package logging

import android.util.Log

object DialogHelper {
    /** Logs [value] under [tag], prefixed by [label]. */
    @JvmStatic
    fun logWithTag(label: String, value: String?, tag: String) {
        Log.d(tag, label + value)
    }
}
