/*
 * Splits the chosen PDF into one file per typed range, or one file per page when no ranges are
 * typed. The path comes from the base fragment; without one, the PDF list is shown for picking.
 * PdfSplitter checks the ranges first. Inside runTool, one PdfReader feeds a PdfCopy for each
 * range, and each output is written into the documents folder. The last file written is the tool's
 * result.
 */
package com.example.more_tools.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import app.click.ClickDispatcher
import app.files.PdfSplitter
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfCopy
import com.lowagie.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream

/**
 * Splits a PDF into one file per range typed ("1-2,3"); with no ranges, one file per page.
 * The files are named after the PDF with their range. Opened without a file, it lists the PDFs to choose from.
 */
class SplitFilesFragment : PdfToolFragment() {
    var isSearching = false
    lateinit var searchView: SearchView
    lateinit var searchContainer: View
    lateinit var toolbarContainer: View

    override fun titleRes() = R.string.split_files

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchView = view.findViewById(R.id.toolSearchView)
        searchContainer = view.findViewById(R.id.searchLayout)
        toolbarContainer = view.findViewById(R.id.toolbarLayout)
        input.setHint(R.string.split_hint)
        actionButton.setOnClickListener { splitFile(input.text.toString()) }
        view.findViewById<View>(R.id.toolSearchButton).setOnClickListener(ClickDispatcher(this, 3))
        view.findViewById<View>(R.id.toolSearchCancel).setOnClickListener(ActionClickListener(this, 4))
        view.findViewById<View>(R.id.toolSearchClear).setOnClickListener(NavClickListener(this, 3))
        if (path == null) listPdfs("SplitFilesFragment")
    }

    fun splitFile(rangeText: String) {
        val source = path ?: return
        // Whitespace is removed and empty parts are dropped: " 1-2, ,3 " gives ["1-2", "3"].
        val typed = rangeText.replace("\\s+".toRegex(), "").split(",").filter { it.isNotEmpty() }
        val ranges = if (typed.isEmpty()) {
            // With no ranges, the page count is read and every page becomes its own range. For
            // three pages that is ["1", "2", "3"]; the reader is closed right after.
            val reader = PdfReader(source)
            (1..reader.numberOfPages).map { it.toString() }.also { reader.close() }
        } else typed
        // Nothing is written when validateRanges rejects any range.
        if (!PdfSplitter(hostActivity).validateRanges(source, ranges.toTypedArray())) return
        runTool("Split PDF") {
            val folder = FileUtils2.getDocsReaderDir().apply { mkdirs() }
            val name = File(source).nameWithoutExtension
            val reader = PdfReader(source)
            var last: File? = null
            try {
                for (range in ranges) {
                    // "1-2" gives [1, 2]. A single number like "3" gives [3], so first and last
                    // are the same page.
                    val bounds = range.split("-").map { it.toInt() }
                    // For report.pdf and range "1-2" the file is report_1-2.pdf; an existing file
                    // of that name is overwritten.
                    val output = File(folder, name + "_" + range + ".pdf")
                    val document = Document()
                    FileOutputStream(output).use {
                        val copy = PdfCopy(document, it)
                        // The document is opened only after PdfCopy is attached, and closed before
                        // `use` closes the stream, so each file is complete.
                        document.open()
                        for (page in bounds.first()..bounds.last()) copy.addPage(copy.getImportedPage(reader, page))
                        document.close()
                    }
                    last = output
                }
            } finally {
                // The reader is closed even when a copy fails; files already written stay in the
                // folder.
                reader.close()
            }
            // The last range's file is what the tool reports.
            last!!
        }
    }
}
