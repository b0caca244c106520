package app.snackbar

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Gives a snackbar its background colour and shows it; [styled] is the text styling's result. */
object SnackbarColors {
    @JvmStatic
    fun setBackgroundAndShow(context: Context, colorRes: Int, styled: Any?, snackbar: Snackbar) {
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        snackbar.show()
    }
}
