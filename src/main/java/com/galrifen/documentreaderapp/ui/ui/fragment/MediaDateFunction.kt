package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData

/**
 * The two descending sorts of the file list: kind 0 newest first (dateModified), any other kind
 * largest first (mediaSize). Both items must be MediaData with the compared value set.
 */
class MediaDateFunction(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val fileA = o as MediaData?
        val fileB = o1 as MediaData?
        return when (kind) {
            0 -> fileB?.dateModified?.compareTo(fileA?.dateModified!!)!!
            else -> fileB?.mediaSize?.compareTo(fileA?.mediaSize!!)!!
        }
    }
}
