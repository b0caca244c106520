package com.applovin.exoplayer2.g.f

import java.io.File

/** Image sort option 0 (i_2): by file name, A to Z. */
class e_2(val kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = File(a).name.compareTo(File(b).name, true)
}
