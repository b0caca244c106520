package app.files

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

/** Unlocks the PDF at [path] with the typed password; a toast when the password is wrong. */
class RemovePasswordClickListener(
    private val helper: PdfPasswordHelper,
    private val path: String,
    private val holder: RecyclerView.Adapter<*>,
    private val password: Array<String?>,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val typed = password[0] ?: return
        if (helper.removePassword(path, typed)) {
            holder.notifyDataSetChanged()
            dialog.dismiss()
        } else {
            Toast.makeText(helper.activity, "Wrong password", Toast.LENGTH_SHORT).show()
        }
    }
}
