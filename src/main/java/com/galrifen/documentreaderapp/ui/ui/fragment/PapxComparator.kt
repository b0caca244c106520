/*
 * Comparator whose behavior depends on kind. Kind 0 runs the given function and converts its
 * Number result to Int. Any other kind returns PAPBinTable.a called with the map and both PAPX
 * entries.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import org.apache.poi.hwpf.model.PAPBinTable
import org.apache.poi.hwpf.model.PAPX
import java.util.Comparator

/**
 * Compares with the given function, or PAPX entries through PAPBinTable
 */
class PapxComparator(private val map: Any, private val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> ((map as (Any?, Any?) -> Any?)(
            o1,
            o2
        ) as Number).toInt()
        else -> PAPBinTable.a(
            map as Map<PAPX, Int>,
            o1 as PAPX,
            o2 as PAPX
        )
    }
}
