package app.files

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Keeps the typed password in [password] and enables the OK button while one is typed. */
class RemovePasswordWatcher(private val okButton: View, private val password: Array<String?>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        password[0] = s?.toString()
        okButton.isEnabled = !s.isNullOrEmpty()
    }
}
