/*
 * Shows the pages picked in a page grid, lets the user reorder them, and writes them into a new
 * PDF. The PDF path and a 0-based page list come from the arguments and are shown 1-based. The
 * second button starts RearrangePdfPages, whose result replaces the list. The action button asks
 * for a name and passes it to createPdf, which splits through MultiActionCallback. The split
 * reports back through onPdfSplit, and that callback must run during the split call for createPdf
 * to see the file as saved.
 */
package com.example.more_tools.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import app.callbacks2.MultiActionCallback
import app.files.PdfSplitter
import app.share2.BackPressHandler
import com.example.more_tools.R
import com.example.more_tools.activity.RearrangePdfPages
import java.io.File

/**
 * The pages chosen in the page grid ("selected_pages", 0-based): they can be put in another order
 * and are written, in that order, into a new PDF.
 */
class SelectedPdfPagesFragment : PdfToolFragment(), PdfSplitter.SplitListener, BackPressHandler {
    var pdfFilePath: String = ""
    var originalPdfFilePath: String = ""
    var selectedPages = ArrayList<Int>()
    var isModifyPdf = false
    var isRenameAllowed = true
    /**
     * Cleared by createPdf before each split and set by onPdfSplit; it is checked right after the
     * split call.
     */
    var fileSaved = false
    var renameRequested = false
    var pdfSplitter: PdfSplitter? = null
    private var savedPdfPath: String = ""
    private lateinit var pagesText: TextView

    /**
     * The list is replaced only when the result is RESULT_OK and carries "selected_pages". A
     * cancelled rearrange keeps the current order.
     */
    private val rearrangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val pages = result.data?.getIntegerArrayListExtra("selected_pages")
        if (result.resultCode == Activity.RESULT_OK && pages != null) {
            selectedPages = pages
            showPages()
        }
    }

    override fun titleRes() = R.string.save_pages

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        pdfFilePath = args.getString("pdf_file_path") ?: ""
        // Falls back to pdfFilePath when no original path was passed.
        originalPdfFilePath = args.getString("original_pdf_file_path") ?: pdfFilePath
        // A missing list becomes empty, so the text shows nothing and the split gets no pages.
        selectedPages = args.getIntegerArrayList("selected_pages") ?: ArrayList()
        isModifyPdf = args.getBoolean("isModifyPdf")
        pdfSplitter = PdfSplitter(hostActivity)
        pagesText = view.findViewById(R.id.toolFileText)
        input.visibility = View.GONE
        showPages()
        view.findViewById<AppCompatButton>(R.id.toolSecondButton).apply {
            visibility = View.VISIBLE
            setText(R.string.rearrange_pages)
            setOnClickListener {
                // Sends the current order, so the rearrange screen starts from what is shown here.
                rearrangeLauncher.launch(
                    Intent(hostActivity, RearrangePdfPages::class.java)
                        .putExtra("pdf_file_path", pdfFilePath)
                        .putIntegerArrayListExtra("selected_pages", selectedPages)
                )
            }
        }
        actionButton.setOnClickListener { askName(getString(R.string.pdf_ext)) { createPdf(it) } }
    }

    private fun showPages() {
        // Pages are stored 0-based and shown 1-based: [0, 3, 1] shows "1, 4, 2".
        pagesText.text = selectedPages.joinToString(", ") { (it + 1).toString() }
    }

    /** Writes the chosen pages, in their order, into [name].pdf (MultiActionCallback's split). */
    fun createPdf(name: String) {
        // pdfSplitter is set only in onViewCreated, so a call before that does nothing.
        if (pdfSplitter == null) return
        runTool("Modify PDF") {
            fileSaved = false
            // Passes a copy, so a later rearrange cannot change the list while it is being
            // written. If the split never called onPdfSplit, the exception below fails the tool
            // instead of returning a stale path.
            MultiActionCallback(1, this, name).invoke(ArrayList(selectedPages))
            if (!fileSaved) throw java.io.IOException("the pages could not be written")
            File(savedPdfPath)
        }
    }

    override fun onPdfSplit(path: String) {
        fileSaved = true
        savedPdfPath = path
    }

    override fun onBackPressed(): Boolean {
        // Every back press pops this screen and returns true, so the press counts as handled.
        parentFragmentManager.popBackStack()
        return true
    }
}
