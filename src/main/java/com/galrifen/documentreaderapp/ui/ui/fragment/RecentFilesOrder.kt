package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData

/** Orders recent files by the time they were last viewed, the newest first. */
class RecentFilesOrder : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val fileA = o as MediaData
        val fileB = o1 as MediaData
        return fileB.lastViewed.compareTo(fileA.lastViewed)
    }
}
