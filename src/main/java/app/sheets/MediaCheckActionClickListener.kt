/*
 * Click handler for a FileInfoDialog. Action 0 passes code 12. Any other value passes code 7 only
 * when the media path is not an encrypted PDF, and otherwise shows a toast. The dialog closes in
 * both cases.
 */
package app.sheets

import android.view.View
import app.R
import app.toast.showToast
import com.galrifen.documentreaderapp.ui.utils.FileUtils2

class MediaCheckActionClickListener(val fragment: FileInfoDialog, val action:Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0x0 -> {
                fragment.onItemSelected(12)
                fragment.dismiss()
            }
            else -> {
                val filesUri = FileUtils2.filesContentUri
                val mediaPath = fragment.mediaData.mediaPath
                if (!FileUtils2.isEncryptedPdf(mediaPath)) {
                    fragment.onItemSelected(7)
                } else {
                    // If the fragment has no context, no toast appears, but the next line still
                    // closes the dialog.
                    fragment.context?.let { showToast(it, fragment.getString(R.string.cannot_perform_action_for_basic_file)) }
                }
                fragment.dismiss()
            }
        }
    }
}
