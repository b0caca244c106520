package com.galrifen.documentreaderapp.ui.adapter

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import java.lang.ref.WeakReference

class PdfPageAdapter(val renderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created lazily by the first render. A stored null reads the same as a miss, so a page that
     * failed to render is tried again on its next bind. It keeps only the pages used last, as each
     * full-size page takes many megabytes.
     */
    var bitmapCache: HashMap<Int, Bitmap?>? = null
    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_page, parent, false)
        return PdfPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView: ImageView = (holder as PdfPageViewHolder).imageView

        // Set an integer tag that identifies the current page, since this ImageView
        // will be reused as the user scrolls through the document
        imageView.tag = position
        // Clears the previous page's bitmap and shows the placeholder, so a recycled view never
        // shows another page while this one renders.
        imageView.setImageBitmap(null)
        imageView.setImageResource(R.drawable.select_box_bg)
        RenderPageTask(this, position, WeakReference(imageView))
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, renderer)
    }

    companion object {
        /** The pages on screen and those next to them. */
        const val MAX_CACHED_PAGES = 4
    }

    class PdfPageViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            imageView = view.findViewById<View>(R.id.fPageImg) as ImageView
        }
    }

    // AsyncTask to load a Bitmap of the PDF page in a background thread
    class RenderPageTask(
        private val pdfAdapter: PdfPageAdapter,
        private val pageNumber: Int,
        private val imageViewReference: WeakReference<ImageView?>,
    ) : AsyncTask<PdfRenderer?, Void, Bitmap?>() {
        override fun doInBackground(vararg renderers: PdfRenderer?): Bitmap? {
            // A cache hit skips opening the page entirely.
            var bitmap: Bitmap? = synchronized(pdfAdapter) { pdfAdapter.bitmapCache?.get(pageNumber) }
            if (bitmap == null) {
                val renderer = renderers[0]

                // Render under the renderer's lock; a failed render leaves the bitmap null
                synchronized(renderer!!) {
                    try {
                        // PdfRenderer allows only one open page at a time, so open, render and
                        // close all stay inside the lock.
                        val page = renderer.openPage(pageNumber)
                        try {
                            // Scales PDF points (72 per inch) to 220 dpi. A 612x792 pt page becomes
                            // 1870x2420 pixels, and integer division truncates any remainder.
                            val finalWidth = page.width * 220 / 72
                            val finalHeight = page.height * 220 / 72
                            val pageBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
                            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            bitmap = pageBitmap
                        } finally {
                            page.close()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                synchronized(pdfAdapter) {
                    if (pdfAdapter.bitmapCache == null) pdfAdapter.bitmapCache = object : LinkedHashMap<Int, Bitmap?>(16, 0.75f, true) {
                        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, Bitmap?>?) = size > MAX_CACHED_PAGES
                    }
                    pdfAdapter.bitmapCache?.put(pageNumber, bitmap)
                }
            }
            return bitmap
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            // On a failed render the placeholder stays in place.
            if (bitmap == null) return
            // The view may have been collected while the task ran.
            val imageView = imageViewReference.get() ?: return
            // Only set the Bitmap if this ImageView is still meant to be assigned to this pageNumber
            // (I.e. if the ImageView hasn't been recycled to another position)
            if (imageView.tag == pageNumber) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

}
