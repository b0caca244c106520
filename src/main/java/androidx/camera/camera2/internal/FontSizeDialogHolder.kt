package androidx.camera.camera2.internal

import android.app.Activity
import android.content.SharedPreferences
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.R
import com.example.more_tools.fragment.texttopdf.TextToPdfFragment

/** The preferences the text-to-PDF font-size dialog keeps its default size in. */
class FontSizeDialogHolder(val sharedPreferences: SharedPreferences) {

    /** The font-size dialog of a screen's options; its OK is i_2's `c`, which sets the size and the row's summary. */
    class Dialog(
        val activity: Activity,
        val fragment: Fragment,
        val preferences: FontSizeDialogHolder,
        val options: TextToPdfFragment.Options,
        val infoItem: TextToPdfFragment.OptionItem
    ) {
        fun show() {
            val dialog = MaterialDialog.Builder(activity)
                .title(R.string.font_size_title)
                .customView(R.layout.dialog_font_size, true)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(i_2(this, 0))
                .show()
            dialog.customView!!.findViewById<EditText>(R.id.edittext_fontsize).setText(options.fontSize.toString())
        }
    }
}
