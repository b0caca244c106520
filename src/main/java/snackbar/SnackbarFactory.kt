package snackbar

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Makes the app's snackbars: a text resource on a view of the activity. */
object SnackbarFactory {
    @JvmStatic
    fun make(context: Context, viewId: Int, textRes: Int, duration: Int): Snackbar =
        Snackbar.make((context as Activity).findViewById<View>(viewId), textRes, duration)
}
