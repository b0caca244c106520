/*
 * Handles the rename dialog's button: finds the typed name in the dialog's custom view, renames
 * through FileRenameHelper, then refreshes the adapter or shows a toast.
 */
package callbacks

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.files.FileRenameHelper
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/** The rename dialog's OK: renames the file at [path] to the typed name and refreshes the list. */
class RenameCallback(
    private val helper: FileRenameHelper,
    private val path: String,
    private val holder: RecyclerView.Adapter<*>
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val input = dialog.customView?.let { firstEditText(it) }
        // With no field or an all-blank name this is an empty string, which skips the rename and
        // shows the toast.
        val name = input?.text?.toString()?.trim().orEmpty()
        if (name.isNotEmpty() && helper.rename(path, name)) {
            holder.notifyDataSetChanged()
        } else {
            Toast.makeText(helper.context, "Cannot rename the file", Toast.LENGTH_SHORT).show()
        }
    }

    private fun firstEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            // Depth-first, so the first EditText in child order wins at any nesting level.
            for (i in 0 until view.childCount) firstEditText(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
