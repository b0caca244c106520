package app.files

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/** Locks the PDF at [path] with the typed password, refreshes the list and closes the sheet. */
class AddPasswordClickListener(
    private val helper: PdfPasswordHelper,
    private val path: String,
    private val holder: RecyclerView.Adapter<*>,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val password = dialog.findViewById<EditText>(2131363159)?.text?.toString().orEmpty()
        if (password.isEmpty()) return
        helper.setPassword(path, password)
        holder.notifyDataSetChanged()
        dialog.dismiss()
    }
}
