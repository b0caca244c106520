/*
 * Maps the numeric choice from a recent file's sheet to an action run on RecentFilesFragment.
 * Codes 1 to 7 open a tool through openToolFragment with the "RECENT_PAGE_" prefix; 8 renames, 9
 * shares, 10 deletes after confirmation, 11 shows details and 12 toggles the bookmark. File work
 * and history writes run in the fragment's lifecycleScope on Dispatchers.IO. Any other code does
 * nothing.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.sheets.ConfirmDeleteDialog
import app.sheets.FileDetailsDialog
import app.sheets.RenameSheet
import app.toast.createFileStore
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The option chosen in the file sheet of a recent file (codes 1-12, as FileActionHandler reads
 * them); position is the file's index in the list.
 */
class ItemSelectListener(
    private val fragment: RecentFilesFragment,
    private val data: MediaData,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        // apply makes the fragment the receiver, so childFragmentManager, lifecycleScope,
        // mainViewModel and adapter in every branch are that fragment's.
        fragment.apply {
            when (selected) {
                // The screen is logged as "RECENT_PAGE_Modify PDF".
                1 -> openToolFragment(this, "Modify PDF", data, "RECENT_PAGE_")
                2 -> openToolFragment(this, "PdfToImageFragment", data, "RECENT_PAGE_")
                3 -> openToolFragment(this, "MergeFilesFragment", data, "RECENT_PAGE_")
                4 -> openToolFragment(this, "SplitFilesFragment", data, "RECENT_PAGE_")
                5 -> openToolFragment(this, "Add password", data, "RECENT_PAGE_")
                6 -> openToolFragment(this, "Remove password", data, "RECENT_PAGE_")
                7 -> openToolFragment(this, "Compress PDF", data, "RECENT_PAGE_")
                8 -> { // Rename: the file keeps its folder and extension
                    AnalyticsLogger.logEvent(this, "RECENT_PAGE_RENAME")
                    RenameSheet().apply {
                        arguments = Bundle().apply { putString("fileName", data.mediaTitle) }
                        onRename = { newName ->
                            val file = File(data.mediaPath)
                            val target = File(file.parentFile, newName + "." + file.extension)
                            if (FileUtils2.renameAndRefresh(fragment.context, file, target)) {
                                // The entry is updated and the list redrawn only when
                                // renameAndRefresh reports success.
                                data.mediaPath = target.path
                                data.mediaTitle = target.name
                                fragment.adapter?.notifyDataSetChanged()
                            }
                        }
                    }.show(childFragmentManager, RenameSheet::class.java.simpleName)
                }
                9 -> { // Share
                    AnalyticsLogger.logEvent(this, "RECENT_PAGE_SHARE")
                    // Sharing runs off the main thread in lifecycleScope, so it is cancelled if
                    // the fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) { shareFilesInBackground(listOf(data)) }
                }
                10 -> { // Delete: the file, then its history row
                    AnalyticsLogger.logEvent(this, "RECENT_PAGE_DELETE")
                    ConfirmDeleteDialog { confirmed ->
                        val context = fragment.context
                        // A declined dialog or a detached fragment deletes nothing.
                        if (confirmed && context != null) {
                            mainViewModel.deleteSelectedFiles(context, arrayListOf(data), fileType) {
                                // The history row is removed only in deleteSelectedFiles'
                                // completion callback, after the file deletion reports back.
                                lifecycleScope.launch(Dispatchers.IO) { deleteHistoryItem(data) }
                            }
                        }
                    }.show(childFragmentManager, ConfirmDeleteDialog::class.java.simpleName)
                }
                11 -> FileDetailsDialog(data).show(childFragmentManager, FileDetailsDialog::class.java.simpleName)
                12 -> { // Bookmark
                    // The flag flips in memory first, so the redraw below shows the new state
                    // before the IO write finishes.
                    data.isBookmark = data.isBookmark.not()
                    context?.let { ctx ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Writes the new bookmark state with the history entry, under the
                            // bookmarked label.
                            ctx.createFileStore().addToHistory(data.mediaPath, ctx.getString(R.string.bookmarked), data.isBookmark, true)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
