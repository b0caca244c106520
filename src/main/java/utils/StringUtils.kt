package utils

import android.app.Activity
import snackbar.SnackbarFactory

object StringUtils {
    /** Null, empty or blank text counts as empty. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.toString().trim().isEmpty()

    /** Shows the message in a short snackbar over the activity's content. */
    @JvmStatic
    fun showSnackbar(activity: Activity, textRes: Int) {
        SnackbarFactory.make(activity, android.R.id.content, textRes, 0).show()
    }
}
