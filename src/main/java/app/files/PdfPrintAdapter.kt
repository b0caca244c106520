/*
 * Streams a finished PDF file unchanged to the Android print framework. onLayout reports one
 * document named after the file, and onWrite copies the whole file into the destination
 * descriptor. The file field must be set before printing starts.
 */
package app.files

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** Prints [file], a PDF, as it is. */
class PdfPrintAdapter : PrintDocumentAdapter() {
    /**
     * When this is null, the job is named "document.pdf" and the write fails with "No file".
     */
    var file: File? = null

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback, extras: Bundle?
    ) {
        // A cancelled layout is reported and returns before any info is built.
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(file?.name ?: "document.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build()
        // true reports the layout as changed, so the framework always goes on to ask for a write.
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<out PageRange>?, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        // The elvis operator reports the failure and returns early.
        val source = file ?: return callback.onWriteFailed("No file")
        try {
            FileInputStream(source).use { input ->
                FileOutputStream(destination.fileDescriptor).use { output -> input.copyTo(output) }
            }
            // The whole file was copied, so all pages are reported whatever ranges were asked for.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            callback.onWriteFailed(e.message)
        }
    }
}
