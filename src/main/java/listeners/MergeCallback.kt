/*
 * Handles a PDF merge run by PathMatchPredicate. A loading indicator covers the run. A failure
 * shows a toast. A success rescans media, hands the output path to the share screen and closes the
 * editor.
 */
package listeners

import android.content.Intent
import android.widget.Toast
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.cropper.ui.PDFShareActivity
import pdf.PathMatchPredicate

/** The end of adding the scanned pages to a PDF: the merged PDF opens in the result screen. */
class MergeCallback(private val activity: CroppingActivityV3) : PathMatchPredicate.Listener {
    override fun onMergeStarted() {
        activity.showLoading()
    }

    override fun onMergeFinished(merged: Boolean, path: String) {
        activity.dismissLoading()
        // On failure the editor stays open and no share screen starts.
        if (!merged) {
            Toast.makeText(activity, "Could not add the pages to the PDF", Toast.LENGTH_SHORT).show()
            return
        }
        FileUtils2.scanMedia(activity)
        val intent = Intent(activity, PDFShareActivity::class.java)
        intent.putExtra("file_path", path)
        intent.putExtra("operation_name", "DOC Scanner")
        activity.startActivity(intent)
        // Because the editor is finished, Back from the share screen does not return to it.
        activity.finish()
    }
}
