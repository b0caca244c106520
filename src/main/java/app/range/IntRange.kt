/*
 * An integer progression whose emptiness, equality, hash and text use only first and last and
 * ignore the step. All empty ranges are equal and hash to -1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.range

class IntRange(start: Int, endInclusive: Int, step: Int) : IntProgression(start, endInclusive, step) {

    override fun isEmpty(): Boolean = first > last

    /**
     * For example, IntRange(1, 6, 2) has last 5 and so equals IntRange(1, 5, 1).
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0, 1)
    }
}
