/*
 * Runnable holding four untyped slots and a kind that picks what run does. Kind 0 treats the slots
 * as processor, dynamic range, shader map and completer: it initialises the processor's renderer
 * and completes the future. Every other kind passes the four slots to a static helper.
 */
package app.dispatch;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.ShaderProvider;
import androidx.camera.core.processing.util.GLUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /**
     * Callers choose the slot order to match the kind, since run casts them by position.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        Object a = first;
        Object b = second;
        Object c = third;
        Object d = fourth;

        switch (kind) {
            case 0 -> {
                // -------------------------------
                // CASE 0 → initialise the GL renderer
                // -------------------------------
                SurfaceProcessor processor = (SurfaceProcessor) a;
                DynamicRange request = (DynamicRange) b;
                Map<GLUtils.InputFormat, ShaderProvider> input = (Map<GLUtils.InputFormat, ShaderProvider>) c;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) d;

                // Only a RuntimeException is caught and sent to the completer; any other throwable
                // leaves the completer unset.
                try {
                    processor.glRenderer.init(request, input);
                    // Completed only after init returns, so the future succeeds only when the
                    // renderer is ready.
                    completer.set(null);
                } catch (RuntimeException exception) {
                    completer.setException(exception);
                }
            }
            default -> {
                com.applovin.exoplayer2.h.q_2.a_2.e((com.applovin.exoplayer2.h.q_2.a_2) a,
                        (com.applovin.exoplayer2.h.q_2) b, (com.applovin.exoplayer2.h.j_2) c,
                        (com.applovin.exoplayer2.h.m_2) d);
            }
        }
    }
}
