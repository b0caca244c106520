package app.callbacks3

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Colours a snackbar's text; the snackbar is handed on to be shown. */
object SnackbarStyler {
    @JvmStatic
    fun styleText(context: Context, colorRes: Int, textView: TextView, snackbar: Snackbar): Snackbar {
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
        return snackbar
    }
}
