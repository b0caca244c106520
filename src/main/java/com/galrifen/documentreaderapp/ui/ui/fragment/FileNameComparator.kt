/*
 * Adapts a FileNameComparatorFunction to Comparator by converting its Number result to Int.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import java.util.Comparator

/**
 * Comparator for file names
 */
class FileNameComparator(private val function: FileNameComparatorFunction) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = (function(
        o1,
        o2
    ) as Number).toInt()
}
