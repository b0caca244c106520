/*
 * Steps from start toward end and returns end last. hasRemaining starts false when start already
 * lies past end for the step's direction.
 */
package app.range

import java.util.NoSuchElementException

class ProgressionIterator(start: Int, val end: Int, val step: Int) : IntIterator() {
    // Cleared once the final element has been returned
    var hasRemaining: Boolean = if (step > 0) start <= end else start >= end
    var next: Int = if (hasRemaining) start else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        // Iteration stops only on an exact match with end, so end must be reachable from start in
        // whole steps.
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
