package com.galrifen.documentreaderapp.ui.ui.fragment

import L.b_2
import androidx.camera.core.impl.d0_2
import android.media.MediaCodec
import java.util.Comparator

/**
 * Kinds 0 and 1 compare with the given function; any other kind orders camera
 * outputs by the class that their surface belongs to.
 */
class CompositeComparator(private val target: Any, private val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> ((target as (Any?, Any?) -> Any?)(o1, o2) as Number).toInt()
        1 -> ((target as (Any?, Any?) -> Any?)(o1, o2) as Number).toInt()
        else -> {
            (target as b_2).javaClass
            // Ranks the surface class: o_2 is 0, MediaCodec is 2, and anything else is 1.
            val startA = (o1 as d0_2.e_2).e().j.let { if (MediaCodec::class.java == it) 2 else if (androidx.camera.core.o_2::class.java == it) 0 else 1 }
            val startB = (o2 as d0_2.e_2).e().j.let {
                if (MediaCodec::class.java == it) 2
                else if (androidx.camera.core.o_2::class.java == it) 0
                else 1
            }
            // Ranks lie in 0..2, so the difference stays within -2..2 and cannot overflow.
            startA - startB
        }
    }
}
