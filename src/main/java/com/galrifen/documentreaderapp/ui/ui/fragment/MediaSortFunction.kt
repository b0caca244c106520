/*
 * Comparison function for MediaData. Kind 0 orders by dateModified ascending, and any other kind
 * orders by file name from mediaPath, descending and ignoring case.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData
import java.io.File

class MediaSortFunction(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null item or date throws NullPointerException through the !! operator.
                val fileA = o as MediaData?
                val fileB = o1 as MediaData?
                return fileA?.dateModified?.compareTo(fileB?.dateModified!!)!!
            }

            else -> {
                val fileA = o as MediaData?
                val fileB = o1 as MediaData?
                // The second item's name is compared against the first one's
                val nameA = File(fileB?.mediaPath!!).name
                val nameB = File(fileA?.mediaPath!!).name
                return nameA.compareTo(nameB, ignoreCase = true)
            }
        }


    }
}
