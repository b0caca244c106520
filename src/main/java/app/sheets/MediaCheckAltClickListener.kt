/*
 * Click handler for a FileInfoDialog. Action 0 passes code 3 unless isEncryptedPdf flags the media
 * path, in which case a toast is shown instead. Any other value, such as 1, passes code 10.
 */
package app.sheets

import android.view.View
import app.R
import app.toast.showToast
import com.galrifen.documentreaderapp.ui.utils.FileUtils2

class MediaCheckAltClickListener(val fragment: FileInfoDialog, val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0x0 -> {
                val filesUri = FileUtils2.filesContentUri
                val mediaPath = fragment.mediaData.mediaPath
                if (!FileUtils2.isEncryptedPdf(mediaPath)) {
                    fragment.onItemSelected(3)
                } else {
                    fragment.context?.let { showToast(it, fragment.getString(R.string.cannot_perform_action_for_encrypted_pdf_unhide)) }
                }
                // The dialog closes whether or not code 3 was sent.
                fragment.dismiss()
            }
            else -> {
                fragment.onItemSelected(10)
                fragment.dismiss()
            }
        }
    }
}
