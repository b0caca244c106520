package com.galrifen.documentreaderapp.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.internal.i_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import app.folder.CallbackDispatcher
import com.galrifen.documentreaderapp.ui.adapter.OptionsAdapter
import com.galrifen.documentreaderapp.ui.adapter.ToolsAdapter
import com.galrifen.documentreaderapp.ui.model.FormatItem
import com.galrifen.documentreaderapp.ui.model.ToolItem
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.galrifen.documentreaderapp.ui.viewModel.DashboardViewModel

/**
 * Home tab: the document formats with the number of files of each, from the document index
 * (DashboardViewModel.fetchAllDocFiles). A format opens the reader's file list of that type.
 * Above them the tool cards that app.folder.CallbackDispatcher 5 handles; below them, from the
 * layout, the recent media sections (app.folder.RecentFilesFragment2).
 */
class DashboardFragment : Fragment() {

    private val viewModel: DashboardViewModel by activityViewModels()
    private var optionsAdapter: OptionsAdapter? = null
    /** The all-files access page; on return i_2.onResult says "denied" while access is still missing. */
    @Suppress("UNCHECKED_CAST")
    val allFilesRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        i_2(this, 2) as ActivityResultCallback<ActivityResult>)

    val formats = listOf("All", "PDF", "DOC", "PPT", "Excel", "CSV", "XML", "TXT", "IMG")
        .mapIndexed { i, title -> FormatItem(i, title, R.drawable.ic_doc_format) }

    val tools = listOf(
        ToolItem("DOC Scanner", R.drawable.doc_scanner),
        ToolItem("QR Reader", R.drawable.qr_reader),
        ToolItem("Compress PDF", R.drawable.compress_pdf),
        ToolItem("Explore More", R.drawable.ic_more)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        val toolList = view.findViewById<RecyclerView>(R.id.dashboard_tools)
        toolList.layoutManager = GridLayoutManager(inflater.context, tools.size)
        toolList.adapter = ToolsAdapter(tools, 0) { CallbackDispatcher(this, 5).invoke(it) }
        val list = view.findViewById<RecyclerView>(R.id.format_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        optionsAdapter = OptionsAdapter(formats) { openFormat(it.title) }
        list.adapter = optionsAdapter
        return view
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        viewModel.removeLoader.observe(viewLifecycleOwner) { if (it) showFormatCounts() }
        loadDocuments(false)
        if (arguments?.getBoolean("fromMapper", false) == true) {
            when (val page = arguments?.getString("pageToOpen")) {
                "All", "PDF" -> openFormat(page)
                "OPEN MORE TOOL" -> androidx.navigation.fragment.NavHostFragment.findNavController(this)
                    .navigate(R.id.navigation_tools)
            }
        }
    }

    /** Indexes the documents again when [refresh] is set or no index has been made yet. */
    fun loadDocuments(refresh: Boolean) {
        if (refresh || !viewModel.isFetchingWorkDone) {
            viewModel.fetchAllDocFiles(requireContext().applicationContext, "All")
        }
    }

    /** Saves each format's count where OptionsAdapter reads it and shows them. */
    fun showFormatCounts() {
        val context = context ?: return
        val prefs = context.getSharedPreferences("MyFilesPrefs", Context.MODE_PRIVATE).edit()
        for (format in formats) {
            prefs.putInt(format.title, FileUtils2.getFileCount(context, format.title) ?: 0)
        }
        prefs.apply()
        optionsAdapter?.notifyDataSetChanged()
    }

    private fun openFormat(fileType: String) {
        // Without all-files access the list would be empty: the access prompt opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            app.sheets.ManageFileDialogFragment(
                com.galrifen.documentreaderapp.ui.activity.ManageFilePermissionListener(requireActivity(), allFilesRequest)
            ).show(parentFragmentManager, null)
            return
        }
        startActivity(Intent().setClassName(requireContext(),
            "com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity")
            .putExtra("fileType", fileType))
    }
}
