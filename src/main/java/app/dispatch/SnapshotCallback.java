package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callbacks3.TaskRunnable;

/**
 * The stored values are snapshot parameters for attachCompleter, and they are arguments passed
 * through unchanged for invoke.
 */
public final class SnapshotCallback implements CallbackToFutureAdapter.Resolver, com.applovin.exoplayer2.l.p_2.a_2 {

    public final Object contextRef;
    public final int jpegQuality;
    public final int rotationDegrees;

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
        SurfaceProcessor surfaceProcessor = (SurfaceProcessor) contextRef;

        PendingSnapshot snapshotRequest =
                new PendingSnapshot(jpegQuality, rotationDegrees, completer);

        // This TaskRunnable comes from app.callbacks3, not this package. The fallback also
        // receives the completer.
        surfaceProcessor.executeSafely(
                new TaskRunnable(6, surfaceProcessor, snapshotRequest),
                new androidx.camera.camera2.internal.s_2(completer, 6)
        );

        // The returned string only labels the future for debugging.
        return "DefaultSurfaceProcessor#snapshot";
    }

    @Override
    public final void invoke(Object value) {
        com.applovin.exoplayer2.a.b_2.a_2 holder = (com.applovin.exoplayer2.a.b_2.a_2) contextRef;
        com.applovin.exoplayer2.a.b_2 videoSize = (com.applovin.exoplayer2.a.b_2) value;

        com.applovin.exoplayer2.a.a_2.l(holder, jpegQuality, rotationDegrees, videoSize);
    }
}
