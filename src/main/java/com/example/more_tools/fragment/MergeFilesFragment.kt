/*
 * Concatenates the chosen PDFs, page by page and in list order, into one new file under a
 * user-given name, then swaps in the share screen for it. The list comes from the "selectedFiles"
 * argument and is replaced whole when onFilesReordered reports a new order. mergeFiles copies the
 * list before starting, so a running merge is not affected by later changes. The output is
 * encrypted only when passwordProtected is true and password is non-null.
 */
package com.example.more_tools.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfCopy
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Merge: the PDFs in "selectedFiles", in that order, become one PDF, then the result shows. */
class MergeFilesFragment : Fragment(), app.media.ui.FileListAdapter.FileListener {
    /**
     * Set from the attaching context in onAttach; it is null before that.
     */
    var hostActivity: Activity? = null
    /**
     * Its order is the page order of the merged file.
     */
    var selectedFiles: ArrayList<String> = ArrayList()
    var password: String? = null
    /**
     * Turning it off through setPasswordEnabled also clears password.
     */
    var passwordProtected: Boolean = false
    /** The search bar (hidden until searching) and the header it takes the place of. */
    lateinit var searchView: SearchView
    lateinit var searchContainer: View
    lateinit var headerContainer: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_merge_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty list, and mergeFiles then returns at once.
        selectedFiles = arguments?.getStringArrayList("selectedFiles") ?: ArrayList()
        searchView = view.findViewById(R.id.mergeSearchView)
        searchContainer = view.findViewById(R.id.mergeSearchContainer)
        headerContainer = view.findViewById(R.id.mergeHeaderContainer)
        // Shows file names one per line; for example, a/x.pdf and b/y.pdf show as x.pdf and y.pdf.
        view.findViewById<TextView>(R.id.mergeFilesText).text =
            selectedFiles.joinToString("\n") { File(it).name }
        // The result is named in the rename sheet (ActionClickListener 0, then MergeRenameCallback).
        view.findViewById<AppCompatButton>(R.id.mergeButton).setOnClickListener(ActionClickListener(this, 0))
        view.findViewById<View>(R.id.mergeBackButton).setOnClickListener(NavClickListener(this, 0))
    }

    /** The merge list was dragged into a new order: the files merge in that order. */
    fun onFilesReordered(files: ArrayList<String>) {
        // Copied, so later changes to the caller's list do not reach this one.
        selectedFiles = ArrayList(files)
    }

    fun setPasswordEnabled(enabled: Boolean) {
        passwordProtected = enabled
        if (!enabled) password = null
    }

    /** Writes the pages of every selected file, in order, into [name].pdf off the main thread. */
    fun mergeFiles(name: String) {
        val files = ArrayList(selectedFiles)
        // With fewer than two files nothing happens, not even the loader.
        if (files.size < 2) return
        (activity as MainActivity).showLoader()
        lifecycleScope.launch(Dispatchers.IO) {
            val dir = FileUtils2.getDocsReaderDir()
            dir.mkdirs()
            // A file with the same name in the folder is overwritten.
            val output = File(dir, "$name.pdf")
            val document = Document()
            val stream = FileOutputStream(output)
            try {
                // Encryption must be set on the copier before document.open().
                val copy = PdfCopy(document, stream)
                password?.takeIf { passwordProtected }?.let {
                    copy.setEncryption(it.toByteArray(), it.toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
                }
                document.open()
                for (path in files) {
                    val reader = PdfReader(path)
                    try {
                        // PdfReader pages are numbered from 1; a three-page file copies pages 1, 2
                        // and 3.
                        for (page in 1..reader.numberOfPages) {
                            copy.addPage(copy.getImportedPage(reader, page))
                        }
                        // Frees the copier's hold on this reader before the reader is closed; the
                        // finally block closes it even when copying fails.
                        copy.freeReader(reader)
                    } finally {
                        reader.close()
                    }
                }
                document.close()
            } catch (e: Exception) {
                // Each close is wrapped in runCatching, since closing an unfinished document can
                // throw in turn.
                runCatching { document.close() }
                runCatching { stream.close() }
                output.delete()
                withContext(Dispatchers.Main) {
                    (activity as MainActivity?)?.hideLoader()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // If the fragment has detached, activity is null and nothing more happens.
                val host = activity as MainActivity? ?: return@withContext
                host.hideLoader()
                val result = PdfShareGenericFragment()
                result.arguments = Bundle().apply {
                    putString("file_path", output.path)
                    putString("operation_name", "Merge PDF")
                }
                parentFragmentManager.beginTransaction()
                    .replace(R.id.main_frame_layout, result)
                    .commit()
                host.setCurrentFragment("MERGE_FILES_FRAGMENT", "default")
            }
        }
    }
}
