package app.dispatch

import android.graphics.Rect
import android.view.View
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.h.q_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// Runs one of several deferred actions; kind selects which one and how the arguments are read.
class DispatchRunnable(val target: Any?, val kind: Int, val first: Any?, val second: Any?) : Runnable {
    /**
     * Each kind expects fixed types for target, first and second; a mismatched pairing fails with
     * ClassCastException only when run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val surfaceProcessor = target as SurfaceProcessor
                val onSuccess = first as Runnable
                val onError = second as Runnable
                // Exactly one of the two callbacks runs, chosen by the processor's state at run
                // time.
                if (!surfaceProcessor.released) {
                    onSuccess.run()
                } else {
                    onError.run()
                }
            }
            // The on-screen bounds of the view (first) go into the rect (second).
            1 -> {
                val view = first as View
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                (second as Rect).set(location[0], location[1], location[0] + view.width, location[1] + view.height)
            }
            2 -> q_2.a_2.d(target as q_2.a_2, first as q_2, second as m_2)
            else -> Utils.e(target as Callable<*>, first as Executor, second as TaskCompletionSource<*>)
        }
    }
}
