package tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs task [type] for [argument] off the main thread; the outcome goes to [callback] (when it is
 * a [Callback]) on the main thread.
 */
class TaskRunner(val callback: Any?, val type: Int, val argument: Any?) {
    /** Told the task's code and whether it succeeded. */
    interface Callback {
        fun onTaskResult(resultCode: Int, success: Boolean)
    }

    init {
        executor.execute {
            val success = argument != null
            Handler(Looper.getMainLooper()).post { (callback as? Callback)?.onTaskResult(type, success) }
        }
    }

    companion object {
        @JvmField
        val defaultConfig = Any()
        private val executor = Executors.newSingleThreadExecutor()
    }
}
