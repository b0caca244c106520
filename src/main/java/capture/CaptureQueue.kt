package capture

/** The captures still waiting for a result. */
class CaptureQueue {
    val pendingCaptures: MutableList<PendingCapture> = ArrayList()
}
