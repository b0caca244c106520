/*
 * Lists the documents of the activity's file type. onViewCreated sets the title and layout
 * manager. Each onResume fetches the files on Dispatchers.IO and passes them to showList, which
 * builds FileListAdapter on the first call and updates it on later calls. A row tap puts the file
 * in DocListCache and starts a new reader activity. The info action opens FileInfoDialog, whose
 * choice goes to FileActionHandler. openTool broadcasts a tool request and shareFilesInBackground
 * turns files into content URIs for sharing.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import analytics.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.sheets.FileInfoDialog
import cache.DocListCache
import com.galrifen.documentreaderapp.databinding.FragmentFileListBinding
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.adapter.FileListAdapter
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The reader's start page: the documents of the activity's file type; a tap opens one. */
class FileListFragment : BaseBindingFragment<FragmentFileListBinding>(FragmentFileListBinding::inflate) {

    /** Every document of the type, in the order shown; the name search filters it. */
    var mediaList: ArrayList<MediaData>? = null
    /**
     * Null until the first showList. The rename and delete handlers read this field and mediaList
     * directly.
     */
    var fileListAdapter: FileListAdapter? = null
    val adapter: FileListAdapter? get() = fileListAdapter
    var sortType = 0
    /**
     * Replaced in onViewCreated by the activity's fileType. The delete handler also passes it on
     * to deleteSelectedFiles.
     */
    var listType = "All"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast throws if the host is any other activity, so the fragment works only inside
        // DocReaderMainActivity.
        val readerActivity = activity as DocReaderMainActivity
        listType = readerActivity.fileType
        readerActivity.setupToolbar(this, FileUtils2.getLocalizedTitle(requireContext(), listType))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // On first creation the adapter is still null here. When the view is re-created, the
        // adapter kept from before is attached at once.
        binding.recyclerView.adapter = fileListAdapter
    }

    /** Fetched on every resume, so a file deleted or renamed in a window opened on top is shown as it is. */
    override fun onResume() {
        super.onResume()
        showLoadingPanel()
        // The application context outlives the fragment, so the IO work never calls
        // requireContext() after a detach.
        val ctx = requireContext().applicationContext
        lifecycleScope.launch(Dispatchers.IO) {
            var found: ArrayList<MediaData>? = null
            // found is read right after fetchDocFiles returns. If it is still null there, showList
            // shows the empty-list text.
            FileUtils2.fetchDocFiles(ctx, listType) { found = it }
            withContext(Dispatchers.Main) {
                mediaList = found
                showList(mediaList)
                // A search still open filters the fetched list, as while typing.
                val reader = activity as DocReaderMainActivity
                val query = reader.binding?.imageHolder?.searchView?.query
                if (!query.isNullOrEmpty()) DocReaderMainActivity.filterFileList(reader, query.toString())
            }
        }
    }

    /**
     * Hides the loading panel and shows the empty text for a null or empty list. It then updates
     * the existing adapter, or builds one on the first call.
     */
    fun showList(list: ArrayList<MediaData>?) {
        binding.loadingPanel.visibility = View.GONE
        val files = list ?: ArrayList()
        binding.noFilesText.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        // The run block builds the adapter only when fileListAdapter is null.
        fileListAdapter?.updateList(files) ?: run {
            // Row taps go to openFile. The second callback gets the row position and item, and the
            // dialog's choice is passed on with them to FileActionHandler.
            fileListAdapter = FileListAdapter(files, { openFile(it) }) { position, data ->
                FileInfoDialog(data) { FileActionHandler(position, data, this).invoke(it) }
                    .show(childFragmentManager, FileInfoDialog::class.java.simpleName)
            }
            binding.recyclerView.adapter = fileListAdapter
        }
    }

    /** The reader opens the file on top of this list, as from the recent files. */
    private fun openFile(data: MediaData) {
        // The cached entry with the same path is preferred. The tapped item is used when allDocs
        // is null or has no such path.
        DocListCache.selectedFile = DocListCache.allDocs?.find { it.mediaPath == data.mediaPath } ?: data
        startActivity(
            Intent(requireContext(), DocReaderMainActivity::class.java)
                .putExtra("PREVIEW FROM RECENT OR FILE MANAGER", true)
        )
    }

    fun showLoadingPanel() {
        binding.loadingPanel.visibility = View.VISIBLE
    }

    /** Asks the tools host (through its broadcast) to open the tool on the file. */
    fun openTool(toolName: String, data: MediaData, labelPrefix: String) {
        val readerActivity = activity as DocReaderMainActivity
        // prepareScreenChange runs before the broadcast and restorePreviousState after it.
        readerActivity.prepareScreenChange()
        // Example: prefix "RECENT_PAGE_" and tool "Modify PDF" give the label "RECENT_PAGE_Modify
        // PDF", which is used for both the analytics event and onScreenOpened.
        val label = labelPrefix + toolName
        AnalyticsLogger.sendScreenEvent(readerActivity, label)
        val intent = Intent("OPEN MORE TOOL").apply {
            putExtra("FRAGMENT TO OPEN", toolName)
            putExtra("FILE FOR OPERATION", data)
        }
        // This is a local broadcast, so only receivers registered in this app's process receive
        // it.
        LocalBroadcastManager.getInstance(readerActivity).sendBroadcast(intent)
        readerActivity.restorePreviousState()
        readerActivity.onScreenOpened(label, "default")
    }

    /**
     * Builds the URIs on the caller's dispatcher, then switches to Main to hide the panel and
     * start the share. It returns without doing anything if the fragment is detached.
     */
    suspend fun shareFilesInBackground(list: ArrayList<MediaData>) {
        val ctx = context ?: return
        val uris = ArrayList<Uri>()
        for (data in list) {
            // getUriForFile throws IllegalArgumentException for a path outside the roots of the
            // packageName + ".provider" FileProvider.
            uris.add(FileProvider.getUriForFile(ctx, "${ctx.packageName}.provider", File(data.mediaPath)))
        }
        withContext(Dispatchers.Main) {
            binding.loadingPanel.visibility = View.GONE
            (activity as? DocReaderMainActivity)?.externalAppOpened = true
            FileUtils2.shareFiles(ctx, uris)
        }
    }
}
