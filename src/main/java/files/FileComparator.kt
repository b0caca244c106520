package files

import java.io.File

/** Image sort option 3 (i_2): newest file first. */
class FileComparator(val kind: Int) : Comparator<String> {
    override fun compare(a: String, b: String): Int = File(b).lastModified().compareTo(File(a).lastModified())
}
