package com.example.more_tools.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.click.ViewClickHandler
import app.language.ui.ActionClickListener
import app.language.ui.ClickDispatcher
import androidx.appcompat.widget.SearchView
import app.files.FileSystemChecker
import app.sheets.PasswordSheet
import app.sheets.RenameDialog
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import java.io.File
import java.io.FileOutputStream

/**
 * Removes the listed pages of a PDF ("2" or "2,4-5"), or, with "operation" "Add password" or
 * "Remove password", asks for the password in a PasswordSheet and writes the locked or unlocked copy.
 * Opened without a file, it lists the device's PDFs; the one tapped is the file.
 */
class RemovePagesFragment : PdfToolFragment(), FileSystemChecker.Listener {

    open class RemovePagesCallback(val fragment: RemovePagesFragment, val dialog: PasswordSheet) : PasswordSheet.DismissCallback

    /** The sheet of "Display Locked Pdf": its password opens the PDF. */
    class PasswordCallback(fragment: RemovePagesFragment, dialog: PasswordSheet) : RemovePagesCallback(fragment, dialog)

    var pdfFile: File? = null
    /** The PDF handed in from another screen for a password operation. */
    var externalSource: String? = null
    var operation: String = "Remove pages"
    var isSearching: Boolean? = false
    var isSearchActive = false
    lateinit var searchView: SearchView
    lateinit var searchLayout: View
    lateinit var toolbarLayout: View
    val searchBar: View get() = searchLayout
    val titleView: View get() = toolbarLayout
    val searchInput: View get() = searchView

    override fun titleRes() = R.string.remove_pages

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchView = view.findViewById(R.id.toolSearchView)
        searchLayout = view.findViewById(R.id.searchLayout)
        toolbarLayout = view.findViewById(R.id.toolbarLayout)
        operation = arguments?.getString("operation") ?: operation
        input.setHint(R.string.remove_pages_hint)
        actionButton.setOnClickListener { removePages(input.text.toString()) }
        if (operation != "Remove pages") {
            // The password and compress operations act on the file itself: no pages to type.
            view.findViewById<TextView>(R.id.toolTitle).text = operation
            input.visibility = View.GONE
            actionButton.visibility = View.GONE
        }
        view.findViewById<View>(R.id.toolSearchButton).setOnClickListener(ActionClickListener(this, 4))
        view.findViewById<View>(R.id.toolSearchCancel).setOnClickListener(ClickDispatcher(this, 7))
        view.findViewById<View>(R.id.toolSearchClear).setOnClickListener(ViewClickHandler(this, 5))
        path?.let { onFileChosen(it) } ?: listPdfs("RemovePagesFragment")
    }

    override fun onFileChosen(file: String) {
        if (operation == "Add password" || operation == "Remove password" || operation == "Display Locked Pdf") {
            externalSource = file
            showPasswordSheet(file)
        } else if (operation == "Compress PDF") {
            // The quality chooser; its confirm compresses the file (app.click.ClickDispatcher 5).
            RenameDialog(File(file).name).apply { callback = com.example.more_tools.fragment.RemovePagesCallback(this@RemovePagesFragment) }
                .show(childFragmentManager, RenameDialog::class.java.simpleName)
        } else {
            pdfFile = File(file)
        }
    }

    fun showPasswordSheet(file: String) {
        val sheet = PasswordSheet(File(file).name, operation, file)
        sheet.callback = if (operation == "Display Locked Pdf") PasswordCallback(this, sheet) else RemovePagesCallback(this, sheet)
        sheet.show(childFragmentManager, PasswordSheet::class.java.simpleName)
    }

    /** Writes a copy of the PDF without the pages in [pages]; numbers are 1-based. */
    fun removePages(pages: String) {
        val source = pdfFile ?: return
        val removed = HashSet<Int>()
        for (part in pages.replace("\\s+".toRegex(), "").split(",").filter { it.isNotEmpty() }) {
            val bounds = part.split("-").map { it.toIntOrNull() ?: return }
            for (page in bounds.first()..bounds.last()) removed.add(page)
        }
        runTool("Remove pages") {
            val reader = PdfReader(source.path)
            try {
                val kept = (1..reader.numberOfPages).filter { it !in removed }
                reader.selectPages(kept)
                val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, source.nameWithoutExtension + "_edited.pdf")
                FileOutputStream(output).use { PdfStamper(reader, it).close() }
                output
            } finally {
                reader.close()
            }
        }
    }

    override fun onPdfWritten(path: String) {
        pdfFile = File(path)
        activity?.runOnUiThread {
            (activity as? com.example.more_tools.activity.MainActivity)?.hideLoader()
            openResult(path, when (operation) {
                "Add password" -> "Lock PDF"
                "Remove password", "Display Locked Pdf" -> "Unlock PDF"
                else -> operation
            })
        }
    }
}
