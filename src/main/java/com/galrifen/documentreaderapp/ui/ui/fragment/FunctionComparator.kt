/*
 * Wraps a two-argument function as a Comparator, converting its Number result to Int; every kind
 * value takes the same path.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import java.util.Comparator

class FunctionComparator(private val function: (Any?, Any?) -> Any?, private val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int = when (kind) {
        0 -> (function(o, o1) as Number).toInt()
        else -> (function(
            o,
            o1
        ) as Number).toInt()
    }
}
