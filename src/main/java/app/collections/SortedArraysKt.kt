/*
 * Holds shared zero-length arrays and binary searches over the first capacity slots of an
 * ascending Int or Long array, giving the match index or the inverted insertion point.
 */
package app.collections

/** Shared empty IntArray. */
val EMPTY_INTS: IntArray = IntArray(0)

/** Shared empty LongArray. */
val EMPTY_LONGS: LongArray = LongArray(0)

/** Shared empty Array<Object>. */
val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

// Binary search primitives.

fun binarySearchInt(capacity: Int, value: Int, array: IntArray): Int {
    var lo = 0
    var hi = capacity - 1
    while (lo <= hi) {
        // The unsigned shift keeps the midpoint right even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val m = array[mid]
        when {
            m < value -> lo = mid + 1
            m > value -> hi = mid - 1
            else -> return mid
        }
    }
    // not found: the inverted insertion point
    return lo.inv()
}

fun binarySearchLong(value: Long, array: LongArray, capacity: Int): Int {
    var lo = 0
    var hi = capacity - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val m = array[mid]
        when {
            m < value -> lo = mid + 1
            m > value -> hi = mid - 1
            else -> return mid
        }
    }
    // Searching [10,20,30] for 25 ends with lo 2 and returns -3.
    return lo.inv()
}
