package androidx.camera.core.impl

import app.files2.FileData

/**
 * Shared comparator; [kind] selects the order. Kind 4 puts the home folders newest first.
 */
class U_2(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            else -> {
                val left = (a as FileData).file?.lastModified() ?: 0L
                val right = (b as FileData).file?.lastModified() ?: 0L
                right.compareTo(left)
            }
        }
    }
}
