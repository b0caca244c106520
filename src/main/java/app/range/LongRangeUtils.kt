package app.range

import analytics.AnalyticsLogger

open class LongRangeUtils : AnalyticsLogger() {
    companion object {
        /** Clamps [value] to the range from -(Long.MAX_VALUE / 2) to Long.MAX_VALUE / 2. */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun clampLong(value: Long): Long = value.coerceIn(-Long.MAX_VALUE / 2, Long.MAX_VALUE / 2)
    }
}
