/*
 * Carries a JPEG quality, a rotation and one receiver object for either of two callbacks. As a
 * Resolver it asks a DefaultSurfaceProcessor for a snapshot and links that future to the given
 * completer; as the other callback it forwards the receiver, both numbers and the incoming value
 * to a static helper.
 */
package app.dispatch;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SnapshotCallback implements CallbackToFutureAdapter.Resolver, com.applovin.exoplayer2.l.p_2.a_2 {

    public final Object contextRef;
    public final int jpegQuality;
    public final int rotationDegrees;

    /**
     * The receiver comes last here but is the first field, so mind the argument order at call
     * sites.
     */
    public SnapshotCallback(
            int jpegQuality,
            int rotationDegrees,
            Object contextRef) {
        this.contextRef = contextRef;
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DefaultSurfaceProcessor surfaceProcessor = (DefaultSurfaceProcessor) contextRef;

        // The processor queues the request on its GL thread (or fails it once released).
        Futures.propagate(surfaceProcessor.snapshot(jpegQuality, rotationDegrees), completer);

        return "DefaultSurfaceProcessor#snapshot";
    }

    @Override
    public final void invoke(Object value) {
        com.applovin.exoplayer2.a.b_2.a_2 holder = (com.applovin.exoplayer2.a.b_2.a_2) contextRef;
        com.applovin.exoplayer2.a.b_2 videoSize = (com.applovin.exoplayer2.a.b_2) value;

        com.applovin.exoplayer2.a.a_2.l(holder, jpegQuality, rotationDegrees, videoSize);
    }
}
