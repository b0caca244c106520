/*
 * Appends each chosen image as a new last page of the current PDF and writes the result to a new
 * file in the documents folder. The image paths collect in a list shared through the companion.
 * The fragment's arguments add to that list, and it empties after a successful write.
 */
package com.example.more_tools.fragment

import android.os.Bundle
import android.view.View
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Image
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import java.io.File
import java.io.FileOutputStream

/** Adds the chosen images ([selectedImages], file paths) to the end of a PDF, one page each. */
class AddImagesFragment : PdfToolFragment() {

    override fun titleRes() = R.string.add_images_pdf

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input.visibility = View.GONE
        // Only paths not already listed are added, so [a] plus arguments [a, b] gives [a, b].
        arguments?.getStringArrayList("selectedImagesUriList")?.let { selectedImages.addAll(it.filterNot(selectedImages::contains)) }
        actionButton.setOnClickListener { askName(getString(R.string.pdf_ext)) { createPdfWithName(it) } }
    }

    fun createPdfWithName(name: String) {
        val source = path ?: return
        // A copy, so the work below reads a fixed set even if the shared list changes meanwhile.
        val images = ArrayList(selectedImages)
        if (images.isEmpty()) return
        runTool("Add Images") {
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, name + ".pdf")
            val reader = PdfReader(source)
            val out = FileOutputStream(output)
            try {
                val stamper = PdfStamper(reader, out)
                // Every new page takes the size of the first page.
                val pageSize = reader.getPageSize(1)
                for (imagePath in images) {
                    val pageNumber = reader.numberOfPages + 1
                    stamper.insertPage(pageNumber, pageSize)
                    val image = Image.getInstance(imagePath)
                    // Fits the image inside 36-point margins on each side, e.g. a 595×842 page
                    // leaves a 523×770 box.
                    image.scaleToFit(pageSize.width - 72f, pageSize.height - 72f)
                    image.setAbsolutePosition(36f, pageSize.height - 36f - image.scaledHeight)
                    stamper.getOverContent(pageNumber).addImage(image)
                }
                stamper.close()
            } catch (e: Exception) {
                out.close()
                output.delete()
                throw e
            } finally {
                reader.close()
            }
            selectedImages.clear()
            output
        }
    }

    companion object {
        @JvmField
        val selectedImages = ArrayList<String>()
    }
}
