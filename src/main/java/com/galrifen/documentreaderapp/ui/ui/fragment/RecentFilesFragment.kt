/*
 * Shows recently opened documents: entries from the shared document cache whose paths also appear
 * in the history database, filtered by a type label and sorted. onViewCreated builds the shared
 * recentFiles list on the IO dispatcher, then hands off to fetchRecentList. onResume and the type
 * filter sheet also call fetchRecentList. fetchRecentList copies or filters the list under a lock,
 * sorts it, and on the main thread either shows the empty layout or fills the RecyclerView. Every
 * read and write of recentFiles here is wrapped in synchronized(recentFiles), because the list is
 * touched from several coroutines at once. Deleting and sharing history items also go through this
 * list and the history database.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cache.DocListCache
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.databinding.FragmentRecentFilesBinding
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.adapter.RecentFilesAdapter
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import engine.app.openads.AppOpenAdsHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sheets.FileInfoDialog
import app.sheets.RenameSheet
import app.toast.getHistoryDao

/**
 * The fragment's views come from the generated FragmentRecentFilesBinding, inflated by the base
 * class and reached through binding.
 */
class RecentFilesFragment : BaseBindingFragment<FragmentRecentFilesBinding>(FragmentRecentFilesBinding::inflate) {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Current filter label, one of the strings matched in fetchRecentList. It starts as "All", is
     * replaced when the filter sheet reports a choice, and is passed to the adapter when the
     * adapter is built.
     */
    var fileType = "All"

    /**
     * Built once by the first fetchRecentList that finds items; later refreshes only replace its
     * files and notify it.
     */
    var adapter: RecentFilesAdapter? = null

    /**
     * Master list of recent items, the cached documents whose path is in history; it is the source
     * that every filter reads from. It is used as its own lock object, so any new access must also
     * be inside synchronized(recentFiles).
     */
    val recentFiles=ArrayList<MediaData>()

    /**
     * Paths read from the history database on the last load, used only as the membership test when
     * rebuilding recentFiles.
     */
    var dbPaths = arrayListOf<String>()

    /**
     * The list and the empty-state layout are always toggled together, so exactly one of them is
     * visible.
     */
    private fun setListVisible(visible: Boolean) {
        if (visible){
            binding.recyclerView.visibility = android.view.View.VISIBLE
            binding.noFilesLayout.visibility = android.view.View.GONE

        }
        else{
            binding.recyclerView.visibility = android.view.View.GONE
            binding.noFilesLayout.visibility = android.view.View.VISIBLE
        }
    }

 
    /**
     * Reapplies the label and sort icon and refilters on every resume, so the screen reflects
     * changes made while another screen was on top. Before the first load finishes, recentFiles
     * may still be empty and the empty layout shows briefly.
     */
    override fun onResume() {
        super.onResume()
        fileType = fileType
        binding.fileTypeText.text = fileType
        binding.fileTypeText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_sort,
            0
        )
        fetchRecentList(fileType)

    }

    /**
     * Starts the background load first, then wires the filter label; the label setup does not wait
     * for the load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(Dispatchers.IO) {
            val allDocs = DocListCache.allDocs

           // If the fragment has no context, the coroutine returns here and recentFiles keeps its
           // previous contents.
           dbPaths= (context?.getHistoryDao()?.getAllPaths() ?: return@launch) as ArrayList<String>
            // The list is cleared and refilled as one step under the lock, so a concurrent
            // fetchRecentList sees either the old or the new contents, never a half-built list.
            synchronized(recentFiles) {
            recentFiles.clear()
            allDocs?.forEach {
                // Keeps only cached documents whose mediaPath is in history. A history path with
                // no cache entry produces no item, and a null allDocs leaves the list empty.
                if (dbPaths.contains(it.mediaPath)) {
                    recentFiles.add(it)
                }

            }
            }
            // fetchRecentList is called from the main thread here, but it launches its own IO
            // coroutine for the filtering work.
            withContext(Dispatchers.Main) {
                fetchRecentList(fileType)

            }
        }

        binding.fileTypeText.text = fileType
        binding.fileTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0)

        // Tapping the label opens the type sheet. Its callback stores the choice, updates the
        // label, and refilters.
        binding.fileTypeText.setOnClickListener {
            RecentTypeFilterBottomSheetFragment(
                context,
                object :
                    RecentTypeFilterBottomSheetFragment.SortListener {
                    override fun onFileType(selectedFileType: String) {
                        fileType = selectedFileType
                        binding.fileTypeText.text = fileType
                        binding.fileTypeText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_sort,
                            0
                        )
                        // fetchRecentList launches its own coroutine, so this outer IO launch only
                        // adds a hop and does no work itself.
                        lifecycleScope.launch(Dispatchers.IO) {
                            fetchRecentList(fileType)
                        }
                    }
                }).show(childFragmentManager, RecentFilesFragment::class.java.simpleName)
        }
    }

    /**
     * The filtered list is built and sorted on the IO dispatcher, and views are only touched
     * inside withContext(Main). Each call launches independently, so rapid calls can finish out of
     * order, and the last one to finish wins.
     */
    private fun fetchRecentList(fileType: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 00 >>" + fileType)
            // Each branch returns a new list built inside the lock, so the later sort and the
            // adapter never hold recentFiles itself.
            val filteredList = synchronized(recentFiles) { when (fileType) {
                "All" -> {
                    // Even for "All" the list is copied, so sorting it in place leaves recentFiles
                    // in its load order.
                    ArrayList(recentFiles)

                }

                "PDF" -> {
                    val filteredList =ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        // Matching is a case-sensitive substring test on the MIME type, so
                        // "application/pdf" matches. A null mediaMimeType is not guarded here.
                        if (i.mediaMimeType.contains("pdf")) {
                            filteredList.add(i)
                            Log.d(
                                "RecentFilesFragment",
                                "loadFilesByType A13 : >>> 22 >>" + filteredList.size
                            )
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                "DOC" -> {
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        // Covers the legacy "application/msword" type and the OOXML type ending in
                        // "wordprocessingml.document".
                        if (i.mediaMimeType.contains("msword") || i.mediaMimeType.contains(
                                "wordprocessingml.document"
                            )
                        ) {
                            filteredList.add(i)
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                "Excel" -> {
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        if (i.mediaMimeType.contains("ms-excel") || i.mediaMimeType.contains(
                                "spreadsheetml.sheet"
                            )
                        ) {
                            filteredList.add(i)
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                "PPT" -> {
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        if (i.mediaMimeType.contains("ms-powerpoint") || i.mediaMimeType.contains(
                                "presentationml.presentation"
                            )
                        ) {
                            filteredList.add(i)
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                "TXT" -> {
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        // "plain" catches "text/plain", but also any other MIME type containing
                        // that word.
                        if (i.mediaMimeType.contains("plain")) {
                            filteredList.add(i)
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                "XML" -> {
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        // Any MIME type containing "xml" passes. For example, "text/xml" passes,
                        // and so does the Word type
                        // "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        // because of "openxmlformats".
                        if (i.mediaMimeType.contains("xml")) {
                            filteredList.add(i)
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                "CSV" -> {
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                        // Accepts both "text/comma-separated-values" and any type containing
                        // "csv", such as "text/csv".
                        if (i.mediaMimeType.contains("comma-separated-values") || i.mediaMimeType.contains(
                                "csv"
                            )
                        ) {
                            filteredList.add(i)
                        }
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }

                else -> {
                    // A label not matched above produces an empty list, so the empty-state layout
                    // is shown.
                    val filteredList = ArrayList<MediaData>()
                    for (i in recentFiles) {
                        Log.d("RecentFilesFragment", "loadFilesByType A13 : >>> 11 >>" + i.mediaMimeType)
                    }
                    Log.d(
                        "RecentFilesFragment",
                        "loadFilesByType A13 : >>> 33 >>" + filteredList.size
                    )

                    filteredList
                }
            } }

            // Sort the list in place before it is shown
            filteredList.sortWith(RecentFilesComparator(RecentFilesOrder()))

            // View updates happen here on the main thread, after sorting has finished off the UI
            // thread.
            withContext(Dispatchers.Main) {

                if (filteredList.isEmpty()) {
                    setListVisible(false)
                } else {
                    setListVisible(true)
                    // The adapter is rebuilt if either the field or the RecyclerView's adapter is
                    // missing. For example, after the view is recreated the field may survive
                    // while the new RecyclerView has no adapter.
                    if (adapter == null || binding.recyclerView.adapter == null) {
                        adapter = context?.let {
                            RecentFilesAdapter(
                                it,
                                filteredList,
                                onItemClick = { file, index ->
                                    FileInfoDialog(file, ItemSelectListener(this@RecentFilesFragment, file, index)).show(
                                        childFragmentManager,
                                        RenameSheet::class.java.simpleName
                                    )
                                },
                                onShowAllClick = { file ->
                                   DocListCache.selectedFile = file
                                    val intent = Intent(
                                        context,
                                        DocReaderMainActivity::class.java
                                    )
                                    intent.putExtra("PREVIEW FROM RECENT OR FILE MANAGER", true)
                                    startActivity(intent)
                                    trackEvent("RECENT_PAGE_", "allitemclick")

                                }, {

                                    openToolFragment(this@RecentFilesFragment, "Display Locked Pdf", it, "DASH_FILE_LIST_PAGE_")

                                }, {

                                    loadAdView(it)

                                }, this@RecentFilesFragment.fileType
                            )
                        }
                        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                        binding.recyclerView.adapter = adapter
                    } else {
                        // The adapter gets its own copy, so a later refilter cannot change a list
                        // it is still displaying.
                        adapter?.files = ArrayList(filteredList)
                        adapter?.notifyDataSetChanged()
                    }

                }

            }
        }
    }

    /**
     * Removes the entry from the history database, then from recentFiles, then refilters. The
     * database call runs on the caller's dispatcher, so callers should be off the main thread.
     * Removal from recentFiles uses MediaData equality.
     */
    suspend fun deleteHistoryItem(history: MediaData) {
        context?.apply {
            getHistoryDao().deleteByPath(history.mediaPath)
        }

        // Without this removal the item would stay visible until the next full load in
        // onViewCreated, because fetchRecentList only reads recentFiles.
        synchronized(recentFiles) { recentFiles.remove(history) }

        // Switches to Main only to call fetchRecentList, which then does its own filtering on IO.
        withContext(Dispatchers.Main) {
            fetchRecentList(fileType)
        }
    }

    /**
     * Turns each selected item's path into a content URI and shares them all together. Items with
     * a null path, or calls made while detached from a context, add no URI.
     */
    suspend fun shareFilesInBackground(selectedFileList: List<MediaData>) {
        val filesUris = ArrayList<Uri>()
        selectedFileList.forEachIndexed { _, it ->
            var fileUri: Uri? = null
            context?.let { ctx ->
                val path = it.mediaPath
                if (path != null) {
                    // The authority is the package name plus ".provider" and must match the
                    // FileProvider declared in the manifest. A path outside the provider's
                    // configured roots makes getUriForFile throw.
                    fileUri = FileProvider.getUriForFile(
                        ctx,
                        context?.packageName + ".provider",
                        File(path)
                    )
                }

            }
            if (fileUri != null) {
                filesUris.add(fileUri!!)
            }
        }
        withContext(Dispatchers.Main) {
            // The flag is cleared just before the share chooser opens, and this code never sets it
            // back.
            AppOpenAdsHandler.isAppOpenAdAllowed = false
            FileUtils2.shareFiles(context, filesUris)
            hideLoading()
        }
    }
}
