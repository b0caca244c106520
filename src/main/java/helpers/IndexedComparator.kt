package helpers

import java.io.File

/** Image sort option 2 (i_2): oldest file first. */
class IndexedComparator(val kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = File(a).lastModified().compareTo(File(b).lastModified())
}
