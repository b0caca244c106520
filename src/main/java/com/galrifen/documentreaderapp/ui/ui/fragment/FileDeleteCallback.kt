package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData

/** Told which files a confirmed delete removed (the reader list's delete, ClickDispatcher 12). */
interface FileDeleteCallback {
    fun onDelete(selectedItems: MutableList<MediaData>?)
}
