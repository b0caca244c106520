/*
 * Routes navigation and toolbar clicks to the fragment type named by mode. It pops the merge
 * screen off the back stack, or converts a page grid's selection, first asking for a password when
 * the PDF needs one. It can also open the search bar with the keyboard, or collapse the split
 * screen's search view.
 */
package com.example.more_tools.fragment

import analytics.AnalyticsLogger
import callbacks.DialogInputCallback
import com.example.more_tools.util.PdfEditUtil

import android.content.Context
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog

/**
 * mode fixes which type fragment must be: 0 merge, 1 page grid, 2 PDF to image, any other split.
 * A mismatched type fails on the cast.
 */
class NavClickListener(val fragment: Fragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {

            0 -> { (fragment as MergeFilesFragment).parentFragmentManager.popBackStack() }

            1 -> {
                (fragment as PdfPagesGridFragment).run {
                    AnalyticsLogger.logFragmentEvent(this, "PDF_PAGES_GRID_CONVERT_CLICK")
                    // Snapshots the adapter's current selection into selectedPages before
                    // converting.
                    selectedPages = pdfGridAdapter.selectedItems.toMutableList()
                    // Nothing happens when the fragment has no file path.
                    filePath?.let { path ->
                        Log.d("pdfFilePath", path)
                        // Fails fast when pdfHelper has not been set
                        pdfEditUtil!!
                        // A protected PDF opens a password input dialog, which passes the one-slot
                        // array to DialogInputCallback in mode 4. Otherwise pages are converted at
                        // once with a null password.
                        if (PdfEditUtil.isPasswordProtected(filePath)) {
                            val password = arrayOfNulls<String>(1)
                            activity?.let {
                                MaterialDialog.Builder(it).apply {
                                    title(2132017576)
                                    content(2132017508)
                                    inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                                    input(null, null, DialogInputCallback(4, this@run, password))
                                    show()
                                }
                            }
                        } else convertSelectedPages(null)
                    }
                }
            }

            2 -> {
                (fragment as PdfToImageFragment).run {
                    AnalyticsLogger.logEvent(hostActivity, "PDF_TO_IMG_SEARCH_CLICK")
                    // Enters search mode: the search bar replaces the toolbar, and the input takes
                    // focus before the keyboard is requested implicitly.
                    isSearching = true
                    searchContainer.setVisibility(View.VISIBLE)
                    toolbarContainer.setVisibility(View.GONE)
                    searchInput.setFocusable(true)
                    searchInput.requestFocusFromTouch()
                    (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(searchInput.findFocus(), InputMethodManager.SHOW_IMPLICIT)
                }
            }

            else -> {
                (fragment as SplitFilesFragment).run {
                    // Only collapses and unfocuses the search view; the containers and the
                    // isSearching flag are left unchanged.
                    searchView.onActionViewCollapsed()
                    searchView.clearFocus()
                }
            }

        }
    }
}
