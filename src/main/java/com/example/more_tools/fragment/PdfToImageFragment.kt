package com.example.more_tools.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.example.more_tools.R
import com.google.android.material.search.SearchView

/**
 * PDF to images: the PDF under "selectedFileData" opens in the page grid, where the pages to
 * convert are chosen. Opened without a file, it lists the PDFs to choose from; the search button
 * opens the search bar over the list.
 */
class PdfToImageFragment : PdfToolFragment() {
    var isSearching = false
    lateinit var searchView: SearchView
    lateinit var searchBarLayout: View
    lateinit var toolbarLayout: View
    lateinit var searchInput: View

    val mContext: Context get() = hostActivity
    val eventSource: Context get() = hostActivity
    val contentSearchView: SearchView get() = searchView
    val searchContainer: View get() = searchBarLayout
    val toolbarContainer: View get() = toolbarLayout

    override fun titleRes() = R.string.pdf_to_img

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input.visibility = View.GONE
        actionButton.setOnClickListener { openPageGrid() }
        searchBarLayout = view.findViewById(R.id.searchLayout)
        toolbarLayout = view.findViewById(R.id.toolbarLayout)
        searchInput = view.findViewById(R.id.toolSearchView)
        view.findViewById<View>(R.id.toolSearchButton).setOnClickListener(NavClickListener(this, 2))
        // Its cancel and clear (DispatchingClickListener 2, ActionClickListener 3) hide a material
        // search view, which this screen does not have.
        view.findViewById<View>(R.id.toolSearchCancel).visibility = View.GONE
        view.findViewById<View>(R.id.toolSearchClear).visibility = View.GONE
        if (path == null) listPdfs("PdfToImageFragment")
    }

    /** Opens the page grid on the chosen PDF. */
    fun openPageGrid() {
        val file = path ?: return
        val grid = PdfPagesGridFragment()
        grid.arguments = Bundle().apply {
            putString("pdf_grid_file_path", file)
            putString("fromFragment", "PdfToImageFragment")
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.mainContainer, grid)
            .addToBackStack(null)
            .commit()
    }
}
