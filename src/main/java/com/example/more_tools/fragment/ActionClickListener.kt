/*
 * Routes one click to the action of whichever fragment type mode names. It opens a rename sheet
 * for merging, opens the chosen pages from a page grid, or opens a scanned file as a PDF. It also
 * renames or saves selected pages, or leaves search mode in the split screen. Sheets are shown on
 * the fragment's child fragment manager and tagged with their class's simple name.
 */
package com.example.more_tools.fragment

import analytics.AnalyticsLogger
import app.sheets.RenameSheet
import app.sheets.SavePdfBottomSheet
import com.example.more_tools.util.FileUtils

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

/**
 * mode fixes which type fragment must be: 0 merge, 1 page grid, 2 QR scan, 3 selected pages, any
 * other split. A mismatched type fails on the cast.
 */
class ActionClickListener(
    val fragment: Fragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {

            0 -> {
                (fragment as MergeFilesFragment).run {
                    // With exactly one file selected only a message is shown; otherwise the
                    // rename sheet opens.
                    if (selectedFiles.size == 1) Toast.makeText(context, 2132018204, Toast.LENGTH_SHORT).show()
                    else {
                        RenameSheet()
                            .apply {
                                onRename = MergeRenameCallback(this@run)
                                arguments = Bundle()
                            }.show(childFragmentManager,RenameSheet::class.java.simpleName)
                    }
                }
            }

            1 -> {
                (fragment as PdfPagesGridFragment).run {
                    // The save click is logged before the selection is checked.
                    AnalyticsLogger.logFragmentEvent(this, "PDF_PAGES_GRID_SAVE_CLICK")
                    // toMutableList takes a new list, so selectedPages keeps this snapshot even if
                    // the adapter's selection changes later.
                    val selection = pdfGridAdapter.selectedItems.toMutableList()
                    selectedPages = selection
                    if (selection != null) {
                        // Opens the selected-pages screen only when some but not all pages are
                        // chosen. Choosing all pages shows a message when a context exists, and
                        // choosing none does nothing.
                        if (selection.isNotEmpty() && !isAllPagesSelected()) openSelectedPagesFragment()
                        else if (isAllPagesSelected()) {
                            context?.let {
                                Toast.makeText(it, getString(2132018206), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }

            // Opens the fragment's filePath as a PDF through its file opener.
            2 -> {
                (fragment as QrBarcodeScanFragment).fileOpener.openFile(fragment.filePath, FileUtils.FileType.e_PDF)
            }

            3 -> {
                (fragment as SelectedPdfPagesFragment).run fragment@{
                    // An unsaved file first goes through renaming; a saved one gets the save sheet
                    // instead.
                    if (!fileSaved) {
                        // Set before the sheet opens, so the fragment knows a rename is pending.
                        renameRequested = true
                        RenameSheet().run {
                            val bundle = Bundle().apply {
                                val path = this@fragment.pdfFilePath
                                // Prefills only the part after the last slash, e.g. "/docs/a.pdf"
                                // becomes "a.pdf". A path with no slash gives lastIndexOf -1, so
                                // the substring starts at 0 and keeps the whole path.
                                putString("fileName", path.substring(path.lastIndexOf("/") + 1))
                            }
                            onRename = SelectedPagesCallback(this@fragment, 0)
                            arguments = bundle
                            show(this@fragment.childFragmentManager, RenameSheet::class.java.simpleName)
                        }
                    } else {
                        SavePdfBottomSheet().also { savePdfSheet ->
                            savePdfSheet.listener = SelectedPdfPagesFragmentListener(this@fragment, savePdfSheet)
                            savePdfSheet.show(this@fragment.childFragmentManager, SavePdfBottomSheet::class.java.simpleName)
                        }
                    }
                }
            }

            else -> {
                (fragment as SplitFilesFragment).run {
                    // Leaves search mode: collapses and unfocuses the search view, then hides the
                    // search bar and shows the toolbar again.
                    isSearching = false
                    searchView.onActionViewCollapsed()
                    searchView.clearFocus()
                    searchContainer.setVisibility(View.GONE)
                    toolbarContainer.setVisibility(View.VISIBLE)
                }
            }

        }
    }

}
