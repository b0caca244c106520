/*
 * Renders each page of the chosen PDF to a bitmap with Android's PdfRenderer, inverts every
 * pixel's colour, and writes the results as full-page images into a new PDF. The new file takes
 * the source's name with "_inverted" added. runTool from PdfToolFragment runs this off the main
 * thread and opens the returned file on the result screen. The base layout's text field is hidden
 * because this tool needs no typed value.
 */
package com.example.more_tools.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** Writes a copy of a PDF whose pages have their colours inverted. */
class InvertPdfFragment : PdfToolFragment() {

    override fun titleRes() = R.string.invert_pdf

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input.visibility = View.GONE
        actionButton.setOnClickListener { invertPdf() }
    }

    fun invertPdf() {
        // With no file chosen, path is null and the tap does nothing.
        val source = File(path ?: return)
        runTool("Invert PDF") {
            // For example, report.pdf becomes report_inverted.pdf in the docs folder, overwriting
            // a file of that name.
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, source.nameWithoutExtension + "_inverted.pdf")
            ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    val document = Document()
                    FileOutputStream(output).use { stream ->
                        PdfWriter.getInstance(document, stream)
                        for (index in 0 until renderer.pageCount) {
                            val page = renderer.openPage(index)
                            val size = Rectangle(page.width.toFloat(), page.height.toFloat())
                            // page.use closes each page before the next openPage, since
                            // PdfRenderer allows only one open page at a time.
                            val rendered = page.use {
                                Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                                    // Unpainted areas start as opaque white, so after inversion
                                    // they come out black rather than transparent.
                                    it.eraseColor(Color.WHITE)
                                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                }
                            }
                            // Each colour channel becomes 255 minus itself; alpha is kept.
                            val pixels = IntArray(rendered.width * rendered.height)
                            rendered.getPixels(pixels, 0, rendered.width, 0, 0, rendered.width, rendered.height)
                            // For example, opaque red 0xFFFF0000 becomes opaque cyan 0xFF00FFFF.
                            for (i in pixels.indices) pixels[i] = pixels[i] xor 0x00FFFFFF
                            val inverted = Bitmap.createBitmap(pixels, rendered.width, rendered.height, Bitmap.Config.ARGB_8888)
                            val bytes = ByteArrayOutputStream()
                            // PNG is lossless, so the quality argument has no effect on the
                            // output.
                            inverted.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                            document.setPageSize(size)
                            // open() comes after the first setPageSize so page one gets its size;
                            // later pages take theirs through newPage.
                            if (index == 0) document.open() else document.newPage()
                            val image = Image.getInstance(bytes.toByteArray())
                            image.setAbsolutePosition(0f, 0f)
                            // The image fills the page exactly from the lower-left corner, at one
                            // bitmap pixel per page point.
                            image.scaleAbsolute(size.width, size.height)
                            document.add(image)
                        }
                        document.close()
                    }
                }
            }
            // Returned to runTool, which opens it on the result screen.
            output
        }
    }
}
