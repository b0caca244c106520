package com.example.more_tools.fragment

import com.galrifen.documentreaderapp.ui.model.ImageItem

/** Told of a tap on the image list's header with the list and the tapped position. */
fun interface ImageListCallback {
    operator fun invoke(allImages: ArrayList<ImageItem>, position: Int)
}
