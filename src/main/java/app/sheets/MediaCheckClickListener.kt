/*
 * Click handler for a FileInfoDialog where both branches are gated by isEncryptedPdf on the media
 * path. Action 0 passes code 1 and any other value passes code 5, but only for a path that is not
 * an encrypted PDF. An encrypted one gets a branch-specific toast instead.
 */
package app.sheets

import android.view.View
import app.R
import app.toast.showToast
import com.galrifen.documentreaderapp.ui.utils.FileUtils2

class MediaCheckClickListener(val fragment: FileInfoDialog, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0x0 -> {
                val filesUri = FileUtils2.filesContentUri
                val mediaPath = fragment.mediaData.mediaPath
                if (!FileUtils2.isEncryptedPdf(mediaPath)) {
                    fragment.onItemSelected(1)
                } else {
                    fragment.context?.let { showToast(it, fragment.getString(R.string.cannot_perform_action_for_encrypted_pdf)) }
                }
                fragment.dismiss()
            }
            else -> {
                val filesUri = FileUtils2.filesContentUri
                val mediaPath = fragment.mediaData.mediaPath
                // For example, action 4 on an encrypted PDF path shows the "selected" toast, never
                // calls onItemSelected, and still closes the dialog.
                if (!FileUtils2.isEncryptedPdf(mediaPath)) {
                    fragment.onItemSelected(5)
                } else {
                    fragment.context?.let { showToast(it, fragment.getString(R.string.cannot_perform_action_for_encrypted_pdf_selected)) }
                }
                fragment.dismiss()
            }
        }
    }
}
