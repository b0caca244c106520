package com.example.more_tools.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.example.more_tools.R
import com.google.android.material.search.SearchView

/**
 * PDF to images: the PDF under "selectedFileData" opens in the page grid, where the pages to
 * convert are chosen. The search members belong to a search bar; nothing here shows one.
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
