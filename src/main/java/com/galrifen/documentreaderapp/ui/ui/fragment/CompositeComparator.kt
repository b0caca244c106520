package com.galrifen.documentreaderapp.ui.ui.fragment

import androidx.camera.core.Preview
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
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
            (target as SurfaceSorter).javaClass
            // Ranks the surface class: Preview is 0, MediaCodec is 2, and anything else is 1.
            val startA = (o1 as SessionConfig.OutputConfig).surface.containerClass.let { if (MediaCodec::class.java == it) 2 else if (Preview::class.java == it) 0 else 1 }
            val startB = (o2 as SessionConfig.OutputConfig).surface.containerClass.let {
                if (MediaCodec::class.java == it) 2
                else if (Preview::class.java == it) 0
                else 1
            }
            // Ranks lie in 0..2, so the difference stays within -2..2 and cannot overflow.
            startA - startB
        }
    }
}
