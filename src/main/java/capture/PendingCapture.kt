package capture

import androidx.camera.core.ImageCapture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** A capture request in flight: its future, abort flag and the request it serves. */
class PendingCapture(
    val request: Request,
    val captureFuture: ListenableFuture<*>,
) {
    var isAborted = false
    var isComplete = false
        private set

    fun markComplete() {
        isComplete = true
    }

    /** The request: its callback runs on [callbackExecutor]. */
    interface Request {
        fun callbackExecutor(): Executor
        fun onResult(result: ImageCapture.OutputFileResults)
    }
}
