package com.applovin.exoplayer2.j

import java.io.File

/** Image sort option 1 (i_2): by file name, Z to A. */
class l_2(val kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = File(b).name.compareTo(File(a).name, true)
}
