/*
 * Keeps the OK button's enabled state in step with the password field after every edit.
 */
package app.files

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Enables the add-password OK button while a password is typed. */
class AddPasswordWatcher(private val helper: PdfPasswordHelper, private val okButton: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null or empty text disables the button, so clearing the field turns OK off again.
        okButton.isEnabled = !s.isNullOrEmpty()
    }
}
