/*
 * Compares two MediaData items by the last part of mediaPath, ascending and ignoring case. A null
 * item or path throws NullPointerException.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData
import java.io.File

class FileNameComparatorFunction : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val fileA = o as MediaData?
        var fileB = o1 as MediaData?
        val nameA = File(fileA?.mediaPath!!).name
        return nameA.compareTo(
            File(fileB?.mediaPath!!).name,
            ignoreCase = true
        )
    }
}
