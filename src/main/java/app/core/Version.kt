/*
 * Describes the fixed version 2.0.0. All three parts are packed into one integer code, and that
 * code alone drives ordering, equality and hashing.
 */
package app.core

@SinceKotlin("1.1")
class Version : Comparable<Version> {
    val major = 2
    val minor = 0
    val patch = 0
    /**
     * Major takes the bits from 16 up, and minor the eight above patch, so 2.0.0 gives 2 shl 16 =
     * 131072.
     */
    val code = (major shl 16) + (minor shl 8) + patch

    override fun compareTo(other: Version): Int {
        return code - other.code
    }

    override fun equals(o: Any?): Boolean {
        val v = o as? Version ?: return false
        return v.code == code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val CURRENT = Version()
    }
}
