package com.example.more_tools.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.FileSelectionManager
import app.media.ui.MediaAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.util.FileUtils
import com.example.more_tools.util.PdfEditUtil
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One screen of the PDF tools: the file under "selectedFileData", a text field and an action
 * button; the work runs off the main thread and its output opens on the result screen. Opened
 * without a file, a screen lists the device's PDFs (with a search by name) and the one tapped is its file.
 */
abstract class PdfToolFragment : Fragment(), MediaAdapter.MediaActionCallback {
    lateinit var hostActivity: Activity
    lateinit var mActivity: Activity
    lateinit var fileUtils: FileUtils
    val mFileUtils: FileUtils get() = fileUtils
    var path: String? = null
    lateinit var input: EditText
    lateinit var actionButton: AppCompatButton
    /** The PDF checks and the compression task of this screen (app.click.ClickDispatcher 5). */
    val pdfEditUtil: PdfEditUtil by lazy { PdfEditUtil(hostActivity) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
        mActivity = context
        fileUtils = FileUtils(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pdf_tool, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        path = arguments?.getString("selectedFileData")
        input = view.findViewById(R.id.toolInput)
        actionButton = view.findViewById(R.id.toolActionButton)
        view.findViewById<TextView>(R.id.toolTitle).setText(titleRes())
        view.findViewById<TextView>(R.id.toolFileText).text = path?.let { File(it).name }
        actionButton.setText(titleRes())
    }

    abstract fun titleRes(): Int

    /** The device's PDFs on the screen's list, as the merge list shows them; [source] is the list's mode. */
    fun listPdfs(source: String) {
        val view = requireView()
        val list = view.findViewById<RecyclerView>(R.id.toolList)
        list.layoutManager = LinearLayoutManager(hostActivity)
        FileSelectionManager.Holder.instance.setup(hostActivity, this, null, list, view.findViewById(R.id.toolSearchView), arrayOf(source))
        view.findViewById<View>(R.id.toolSearchButton).visibility = View.VISIBLE
    }

    /** A tap on a listed PDF makes it the screen's file. */
    override fun onMediaSelected(itemPath: String?) {
        val file = itemPath ?: return
        path = file
        FileSelectionManager.ListStore.update(listOf(file))
        view?.findViewById<TextView>(R.id.toolFileText)?.text = File(file).name
        onFileChosen(file)
    }

    override fun onItemCountChanged(count: Int) {}

    /** The screen's file, handed in or chosen; screens that act on it at once override this. */
    open fun onFileChosen(file: String) {}

    /** Runs [work] in the background; the file it returns opens on the result screen. */
    fun runTool(operationName: String, work: () -> File) {
        (activity as MainActivity).showLoader()
        lifecycleScope.launch(Dispatchers.IO) {
            var failure: Exception? = null
            val output = try {
                work()
            } catch (e: Exception) {
                e.printStackTrace()
                failure = e
                null
            }
            withContext(Dispatchers.Main) {
                val host = activity as MainActivity? ?: return@withContext
                host.hideLoader()
                if (output != null) openResult(output.path, operationName)
                else failure?.let { Toast.makeText(host, it.localizedMessage ?: it.toString(), Toast.LENGTH_LONG).show() }
            }
        }
    }

    /** Asks for an output name; a name already used asks to overwrite first. */
    fun askName(extension: String, onName: (String) -> Unit) {
        val field = EditText(hostActivity)
        field.setHint(R.string.file_name_hint)
        AlertDialog.Builder(hostActivity)
            .setTitle(R.string.file_name_hint)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = field.text.toString()
                if (name.trim().isEmpty()) return@setPositiveButton
                if (fileUtils.isFileExist(name + extension)) {
                    AlertDialog.Builder(hostActivity)
                        .setMessage(R.string.overwrite_message)
                        .setPositiveButton(android.R.string.ok) { _, _ -> onName(name) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                } else {
                    onName(name)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The name prompt whose OK hands the typed name to [callback] (the tools' merged callbacks). */
    fun askName(callback: MaterialDialog.InputCallback) {
        MaterialDialog.Builder(hostActivity)
            .title(R.string.file_name_hint)
            .input(getString(R.string.file_name_hint), null, callback)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .show()
    }

    fun openResult(outputPath: String, operationName: String) {
        val result = PdfShareGenericFragment()
        result.arguments = Bundle().apply {
            putString("file_path", outputPath)
            putString("operation_name", operationName)
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.main_frame_layout, result)
            .commit()
    }
}
