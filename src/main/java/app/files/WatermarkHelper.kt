/*
 * Stamps one text watermark onto each page of a PDF with OpenPDF and writes the result as a new
 * file in the same folder. addWatermark opens the source, opens the output and draws the text
 * centred on each page at the given angle. If it fails, the partial output is deleted and the
 * error is rethrown. The reader is closed whether or not the stamping works.
 */
package app.files

import android.content.Context
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import model.PdfOptions
import java.awt.Color
import java.io.File
import java.io.FileOutputStream

/** Writes a text watermark ([options]) over every page of a PDF, as a copy beside it. */
class WatermarkHelper(val context: Context) {
    var options: PdfOptions? = null

    /** Returns the path of the watermarked copy. */
    fun addWatermark(path: String, options: PdfOptions): String {
        val source = File(path)
        // For example, "/docs/report.pdf" becomes "/docs/report_watermarked.pdf", and an existing
        // file with that name is overwritten.
        val output = File(source.parentFile, source.nameWithoutExtension + "_watermarked.pdf")
        val reader = PdfReader(path)
        // If the output cannot be opened, the reader is closed here, because the finally block
        // below does not cover this step.
        val stream = try {
            FileOutputStream(output)
        } catch (e: Throwable) {
            reader.close()
            throw e
        }
        try {
            val stamper = PdfStamper(reader, stream)
            // Color(int, true) reads textColor as ARGB, so its alpha byte sets how transparent the
            // watermark is.
            val font = Font(options.fontFamily, options.fontSize.toFloat(), options.fontStyle, Color(options.textColor, true))
            for (page in 1..reader.numberOfPages) {
                val size = reader.getPageSize(page)
                // The text is centred on the page box. On a 595 x 842 page it sits at (297.5,
                // 421).
                ColumnText.showTextAligned(
                    stamper.getOverContent(page), Element.ALIGN_CENTER, Phrase(options.text, font),
                    (size.left + size.right) / 2, (size.bottom + size.top) / 2, options.rotationAngle.toFloat()
                )
            }
            stamper.close()
        } catch (e: Throwable) {
            // The stream is closed before the delete so the partial file is released.
            stream.close()
            output.delete()
            throw e
        } finally {
            reader.close()
        }
        return output.path
    }
}
