package com.galrifen.documentreaderapp.ui.ui.fragment

/** Comparator for recent files; the order comes from the function. */
class RecentFilesComparator(private val function: RecentFilesOrder) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = (function(o1, o2) as Number).toInt()
}
