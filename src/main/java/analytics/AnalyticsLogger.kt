package analytics

/** Base of LongRangeUtils; it holds nothing of its own. */
open class AnalyticsLogger
