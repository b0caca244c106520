package logging

import android.util.Log

/** Logs [message] followed by [value] under [tag] at debug level. */
fun logTagged(message: String, value: String?, tag: String) {
    Log.d(tag, message + value)
}
