package com.galrifen.documentreaderapp.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The chosen pages (0-based) of the PDF shown in the page grid, shared within one activity. */
class PdfPagesViewModel : ViewModel() {
    private val selected = MutableLiveData<List<Int>>()
    val selectedPages: LiveData<List<Int>> get() = selected

    fun setSelectedPages(pages: List<Int>) {
        selected.value = ArrayList(pages)
    }

    fun clearSelectedPages() {
        selected.value = ArrayList()
    }
}
