/*
 * Keeps a list of paths behind a read-only LiveData. Each change copies the current list, edits
 * the copy and sets it, so observers receive a new list each time.
 */
package com.galrifen.documentreaderapp.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The files chosen for a tool, in the order they were picked. */
class FilesViewModel : ViewModel() {
    private val selected = MutableLiveData<List<String>>(ArrayList())
    val selectedFilePaths: LiveData<List<String>> get() = selected

    fun addSelectedFile(path: String) {
        val paths = ArrayList(selected.value ?: emptyList())
        // Nothing stops duplicates, so adding one path twice lists it twice.
        paths.add(path)
        selected.value = paths
    }

    fun removeSelectedFile(path: String) {
        val paths = ArrayList(selected.value ?: emptyList())
        // ArrayList.remove drops only the first equal path, and an absent path leaves the list
        // unchanged.
        paths.remove(path)
        selected.value = paths
    }

    fun clearSelectedFiles() {
        selected.value = ArrayList()
    }
}
