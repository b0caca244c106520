package runnables

import androidx.camera.core.ImageCapture
import capture.PendingCapture

/** Shared task; kind 5 hands a capture's result to its request. */
class IndexedRunnable(val kind: Int, val target: Any, val value: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as PendingCapture.Request).onResult(value as ImageCapture.OutputFileResults)
        }
    }
}
