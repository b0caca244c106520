/*
 * Compares two MediaData items by mediaSize, ascending; a null item or size throws
 * NullPointerException.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData

class MediaSizeFunction : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val fileA = o as MediaData?
        val fileB = o1 as MediaData?
        return fileA?.mediaSize?.compareTo(fileB?.mediaSize!!)!!
    }
}
