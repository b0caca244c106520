package app.files

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Enables the watermark OK button while a watermark text is typed. */
class OptionsTextWatcher(private val helper: WatermarkHelper, private val button: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = !s.isNullOrBlank()
    }
}
