/*
 * Opens the file selected in the shared view model, records it in history, and renders it with
 * PdfRenderer through PdfPageAdapter in a vertical RecyclerView. Word files are first turned into
 * a plain-text PDF by pdfOf. The renderer and its file descriptor live from onViewCreated until
 * onDestroyView closes them. Taps reach the pages' click listener through a gesture detector, and
 * scrolling updates the indicator through PageIndicatorScrollListener. openFragment and
 * sharePdfFile hand the file to the tools host or to a share target.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.adapter.PdfPageAdapter
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.viewModel.DashboardViewModel
import app.toast.createFileStore
import databinding.PdfPreviewBinding
import com.galrifen.documentreaderapp.ui.utils.Constant
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import org.apache.poi.hwpf.extractor.WordExtractor
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Shows the pages of the selected PDF one under the other, with the page indicator ("Page n" and
 * "n/count"; a tap on the count opens the page list to jump to) and the controls bar, which a tap
 * on the pages hides and shows.
 */
class PdfPreviewFragment : BaseBindingFragment<PdfPreviewBinding>(PdfPreviewBinding::inflate) {
    /**
     * PageNumberClick reads this to jump to a page. It stays null when the file cannot be opened.
     */
    var layoutManager: LinearLayoutManager? = null
    var pdfAdapter: PdfPageAdapter? = null
    var isControlsVisible = true
    var mediaData: MediaData? = null
    val viewModel: DashboardViewModel get() = mainViewModel
    /**
     * Casts on every read, so it throws when the host is not DocReaderMainActivity.
     */
    val fileType: String get() = (activity as DocReaderMainActivity).fileType

    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as DocReaderMainActivity).setupToolbar(this, "")
        binding.backButton.setOnClickListener(ToolbarClickListener(this, 0))
        binding.deleteButton.setOnClickListener(ToolbarClickListener(this, 1))

        mediaData = viewModel.selectedFile
        // Stamps the in-memory entry; RecentFilesOrder sorts recent files by this field, newest
        // first.
        mediaData?.lastViewed = System.currentTimeMillis()
        context?.createFileStore()?.addToHistory(
            mediaData?.mediaPath,
            getString(R.string.pdf_preview),
            mediaData?.isBookmark,
            true,
        )
        // Without a selected path, the screen keeps only its toolbar and buttons.
        val path = mediaData?.mediaPath ?: return
        binding.titleText.text = File(path).name

        try {
            // pdfOf runs inside the try, so a Word extraction or write failure takes the same
            // toast path as an unreadable PDF.
            val descriptor = ParcelFileDescriptor.open(pdfOf(File(path)), ParcelFileDescriptor.MODE_READ_ONLY)
            fileDescriptor = descriptor
            // PdfRenderer throws for a damaged file and a SecurityException for a
            // password-protected one. The descriptor is already stored, so onDestroyView still
            // closes it.
            renderer = PdfRenderer(descriptor)
        } catch (e: Exception) {
            Log.e("PdfPreviewFragment", "cannot open $path", e)
            Toast.makeText(context, getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show()
            return
        }
        val pdfRenderer = renderer ?: return

        layoutManager = LinearLayoutManager(context)
        pdfAdapter = PdfPageAdapter(pdfRenderer)
        binding.pdfView.layoutManager = layoutManager
        binding.pdfView.adapter = pdfAdapter
        binding.pdfView.addOnScrollListener(PageIndicatorScrollListener(this))
        // Example: a 12-page file starts at "Page 1" and "1/12".
        binding.pageHeaderText.text = "${getString(R.string.page)} 1"
        binding.pageCountText.text = "1/${pdfRenderer.pageCount}"

        binding.pageCountText.setOnClickListener(PdfPreviewClickListener(this, 0))
        binding.pdfView.setOnClickListener(PdfPreviewClickListener(this, 1))
        // A RecyclerView never calls its click listener on a touch: a tap on the pages is handed on.
        val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = binding.pdfView.performClick()
        })
        binding.pdfView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning false leaves the touch with the RecyclerView, so scrolling still works
                // while the detector only watches for taps.
                tapDetector.onTouchEvent(e)
                return false
            }
        })
    }

    /**
     * The PDF to render: [file] itself, or for a Word file (.docx through XWPF, .doc through HWPF)
     * its text written into a temporary PDF in the converted files' folder.
     */
    private fun pdfOf(file: File): File {
        // Lowercased so ".DOCX" and ".Doc" also match.
        val name = file.name.lowercase()
        val text = when {
            // use closes both the extractor and the input stream, even when extraction throws.
            name.endsWith(".docx") -> FileInputStream(file).use { XWPFWordExtractor(XWPFDocument(it)).use { e -> e.text } }
            name.endsWith(".doc") -> FileInputStream(file).use { WordExtractor(it).use { e -> e.text } }
            else -> return file
        }
        // Example: "notes.docx" is written as "notes.docx" followed by the pdf_ext string in the
        // converted folder. Opening it again overwrites that file.
        val output = File(Constant.getConvertedFileDir().apply { mkdirs() }, file.name + getString(R.string.pdf_ext))
        val document = Document()
        // Marking the page non-empty lets an empty Word file still produce a one-page PDF instead
        // of failing on close.
        PdfWriter.getInstance(document, FileOutputStream(output)).isPageEmpty = false
        document.open()
        // All the text goes into a single paragraph, so the Word formatting, tables and images are
        // not carried over.
        document.add(Paragraph(text))
        document.close()
        return output
    }

    fun showLoadingPanel() {
        binding.loadingPanel.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing inside synchronized(renderer) waits for any other code holding that lock on the
        // renderer.
        renderer?.let { synchronized(it) { it.close() } }
        renderer = null
        // The descriptor is closed after the renderer. Both fields are set to null, so a second
        // destroy does nothing.
        fileDescriptor?.close()
        fileDescriptor = null
    }

    /** Opens the tool [toolName] on [data] in the tools host, as the reader's file menu does. */
    fun openFragment(toolName: String, data: MediaData, labelPrefix: String) {
        val context = context ?: return
        // Unlike openToolFragment, this sends only the analytics event and the broadcast, without
        // prepareScreenChange, restorePreviousState or onScreenOpened.
        analytics.AnalyticsLogger.sendScreenEvent(context, labelPrefix + toolName)
        val intent = android.content.Intent("OPEN MORE TOOL")
            .putExtra("FRAGMENT TO OPEN", toolName)
            .putExtra("FILE FOR OPERATION", data)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /** Shares the PDF shown. */
    fun sharePdfFile() {
        val context = context ?: return
        val path = mediaData?.mediaPath ?: return
        // Needs a FileProvider with authority packageName + ".provider" whose roots cover the
        // file; otherwise getUriForFile throws.
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
        com.galrifen.documentreaderapp.ui.utils.FileUtils2.shareFiles(context, arrayListOf(uri))
    }
}
