/*
 * Renders one PDF page to a bitmap off the main thread and caches it in the adapter's thumbnails
 * map by page index. When the task finishes, it sets the bitmap on the ImageView, but only if that
 * view still shows the same page.
 */
package app.media.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.AsyncTask
import android.widget.ImageView
import com.galrifen.documentreaderapp.ui.utils.PdfBitmapUtils
import java.lang.ref.WeakReference
import java.util.HashMap

class PageRenderTask(
    val pdfAdapter: PdfPageAdapter,
    val pageIndex: Int,
    val imageRef: WeakReference<ImageView>
) : AsyncTask<PdfRenderer, Void, Bitmap?>() {

    override fun doInBackground(vararg params: PdfRenderer): Bitmap? {
        // Check if the thumbnail is already cached
        var thumbnail = pdfAdapter.thumbnails?.get(pageIndex)
        if (thumbnail == null) {
            // Locking on the renderer keeps tasks for different pages from using it at the same
            // time. A failed render leaves thumbnail null, and that null is stored, so a later
            // task for the page renders it again.
            synchronized(params[0]) {
                try {
                    val pdfRenderer = params[0]
                    // Render the requested page
                    val pdfPageRenderer = pdfRenderer.openPage(pageIndex)
                    thumbnail = PdfBitmapUtils.renderPage(pdfPageRenderer, pdfPageRenderer.width)

                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            synchronized(pdfAdapter) {
                if (pdfAdapter.thumbnails == null) {
                    pdfAdapter.thumbnails = HashMap()
                }
                pdfAdapter.thumbnails?.put(pageIndex, thumbnail)
            }
        }
        return thumbnail
    }

    override fun onPostExecute(bitmap: Bitmap?) {
        super.onPostExecute(bitmap)
        bitmap?.let {
            imageRef.get()?.apply {
                // The tag check skips a view that was recycled for another page while this task
                // ran. The weak reference lets a discarded view be collected.
                if (tag == pageIndex) {
                    setImageBitmap(it)
                }
            }
        }
    }
}
