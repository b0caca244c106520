package tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.core.content.FileProvider
import com.galrifen.documentreaderapp.ui.model.ImageItem
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import listeners.PdfActionListener
import org.apache.pdfbox.Loader
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Renders the pages of a PDF (all, or only [selectedPages], 0-based) to PNG files in a folder named
 * after the PDF, then hands the images to [listener] on the main thread (null lists when the run
 * fails). The first of [passwords], when given, opens a locked PDF.
 */
class PdfToImageTask(
    private val context: Context?,
    private val passwords: Array<String?>,
    private val filePath: String?,
    private val uri: Uri,
    private val listener: PdfActionListener,
    private val selectedPages: List<Int>?
) {

    fun execute() {
        listener.onReset()
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val images = ArrayList<ImageItem>()
            val paths = ArrayList<String>()
            val converted = try {
                convert(images, paths)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            Handler(Looper.getMainLooper()).post {
                listener.onPdfToImageFinished(paths.takeIf { converted }, images.takeIf { converted }, 0)
            }
        }
        executor.shutdown()
    }

    private fun convert(images: ArrayList<ImageItem>, paths: ArrayList<String>) {
        val source = File(filePath ?: uri.path ?: return)
        val folder = File(FileUtils2.getDocsReaderDir(), source.nameWithoutExtension + "_images")
        folder.mkdirs()
        // PdfRenderer takes no password, so a locked PDF is rendered from an unlocked copy in the
        // cache dir, deleted once open.
        val password = passwords.firstOrNull()
        val input = if (password == null) source else File(context!!.cacheDir, source.name).also { copy ->
            Loader.loadPDF(source, password).use { it.isAllSecurityToBeRemoved = true; it.save(copy) }
        }
        val fd = ParcelFileDescriptor.open(input, ParcelFileDescriptor.MODE_READ_ONLY)
        if (input != source) input.delete()
        val renderer = try { PdfRenderer(fd) } catch (e: Exception) { fd.close(); throw e }
        try {
            val pages = selectedPages?.takeIf { it.isNotEmpty() } ?: (0 until renderer.pageCount).toList()
            for (index in pages.sorted()) {
                val page = renderer.openPage(index)
                val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                val out = File(folder, source.nameWithoutExtension + "_" + (index + 1) + ".png")
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                paths.add(out.absolutePath)
                images.add(ImageItem(FileProvider.getUriForFile(context!!, "${context.packageName}.provider", out), out.name, out.absolutePath))
            }
        } finally {
            renderer.close()
        }
    }
}
