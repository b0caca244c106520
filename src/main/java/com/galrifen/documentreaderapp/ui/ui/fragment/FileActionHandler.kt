/*
 * Runs the action picked from a file's menu in the file list, where the number chosen opens a
 * tool, shows a rename, confirm-delete or details sheet, shares the file, or toggles its bookmark.
 * All work goes through the owning FileListFragment. Its child fragment manager hosts the sheets,
 * and after a bookmark change the adapter redraws the row at position. Numbers outside 1 to 12 do
 * nothing.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.MediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sheets.ConfirmDeleteDialog
import app.sheets.FileDetailsDialog
import app.sheets.RenameSheet
import app.toast.createFileStore

class FileActionHandler(
    private val position: Int,
    private val data: MediaData,
    private val fragment: FileListFragment
) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        // The argument must be an Int, or the cast throws ClassCastException.
        val selected = o1 as Int
        fragment.apply {
            when (selected) {
                // Choices 1 to 7 differ only in the tool name passed to openTool, and all use the
                // same event prefix.
                1 -> openTool("Modify PDF",data,"DASH_FILE_LIST_PAGE_")
                2 -> openTool("PdfToImageFragment",data,"DASH_FILE_LIST_PAGE_")
                3 -> openTool("MergeFilesFragment",data,"DASH_FILE_LIST_PAGE_")
                4 -> openTool("SplitFilesFragment",data,"DASH_FILE_LIST_PAGE_")
                5 -> openTool("Add password",data,"DASH_FILE_LIST_PAGE_")
                6 -> openTool("Remove password",data,"DASH_FILE_LIST_PAGE_")
                7 -> openTool("Compress PDF",data,"DASH_FILE_LIST_PAGE_")
                8 -> { // Rename
                    AnalyticsLogger.logEvent(this, "DASH_FILE_LIST_PAGE_RENAME")
                    val renameSheet = RenameSheet().apply {
                        // The rename callback receives this handler's row position, file and
                        // fragment. The sheet gets the current title through the fileName
                        // argument.
                        onRename = FileActionHandler_Rename(this@FileActionHandler.position, data, fragment)
                        val bundle = Bundle().apply {
                            putString("fileName", data.mediaTitle)
                        }
                        arguments = bundle
                    }
                    renameSheet.show(fragment.childFragmentManager,
                        RenameSheet::class.java.simpleName)
                }
                9 -> { // Share
                    val list = arrayListOf<MediaData>().apply { add(data) }
                    AnalyticsLogger.logEvent(this, "DASH_FILE_LIST_PAGE_SHARE")
                    // The loading panel is shown on the main thread before sharing moves to the IO
                    // dispatcher in the fragment's lifecycle scope, so the work is cancelled if
                    // that scope ends.
                    fragment.showLoadingPanel()
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.shareFilesInBackground(list)
                    }
                }
                10 -> { // Delete
                    val list = arrayListOf<MediaData>().apply { add(data) }
                    AnalyticsLogger.logEvent(this, "DASH_FILE_LIST_PAGE_DELETE")
                    // The delete callback is built with kind 1 and a one-item list holding just
                    // this file.
                    ConfirmDeleteDialog(FileActionHandler_Delete(
                        1,
                        fragment,
                        list
                    ))
                        .show(fragment.childFragmentManager,
                            ConfirmDeleteDialog::class.java.simpleName)
                }
                11 -> { // Details
                    AnalyticsLogger.logEvent(this, "DASH_FILE_LIST_PAGE_DETAILS")
                    FileDetailsDialog(data)
                        .show(fragment.childFragmentManager,
                            FileDetailsDialog::class.java.simpleName)
                }
                12 -> { // Bookmark
                    // Whether the file was viewed is read before the toggle, from a lastViewed
                    // timestamp above zero.
                    val isViewedFile = data.lastViewed > 0L
                    // Flips the flag on this MediaData object in place.
                    data.isBookmark = data.isBookmark.not()
                    // With no context the history store is skipped, but the toggle and the row
                    // redraw below still happen.
                    context?.let { context1 ->
                        context1.createFileStore().addToHistory(
                            data.mediaPath,
                            context?.getString(R.string.bookmarked),
                            data.isBookmark,
                            isViewedFile
                        )
                    }
                    fileListAdapter?.notifyItemChanged(position)
                }
            }
        }
        // Unit is returned to fit the (Any?) -> Any? function type.
        return Unit
    }
}
