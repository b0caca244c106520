package app.tasks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.sheets.RenameSheet

/**
 * Posted to a sheet's input field after it asked for focus: kind 8 opens the keyboard on the
 * rename sheet's name field.
 */
class FocusRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val sheet = target as RenameSheet
                val field = sheet.binding?.inputField ?: return
                val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
