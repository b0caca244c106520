package app.sheets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galrifen.documentreaderapp.R

/** Asks before a delete; callback gets true for delete, false for cancel. */
class ConfirmDeleteDialog(val callback: (Boolean) -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.confirm_delete_message)
            .setPositiveButton(R.string.confirm_delete_button) { _, _ -> callback(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .create()
    }
}
