/*
 * Holds image strings behind a read-only LiveData that observers watch.
 */
package com.galrifen.documentreaderapp.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The images chosen for a PDF, shared by the image screens of one activity. */
class SharedViewModel : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until the first set or add.
     */
    private val selected = MutableLiveData<List<String>>()
    val selectedImagesUris: LiveData<List<String>> get() = selected

    fun setSelectedImages(images: ArrayList<String>) {
        // Stores the caller's list itself, unlike add, which builds a new list.
        selected.value = images
    }

    fun addSelectedImage(image: String) {
        val images = ArrayList(selected.value ?: emptyList())
        // An image already chosen is not added twice, but the value is still set, so observers are
        // told anyway.
        if (!images.contains(image)) images.add(image)
        selected.value = images
    }

    fun clearSelectedImages() {
        selected.value = ArrayList()
    }
}
