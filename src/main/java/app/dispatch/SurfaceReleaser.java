/*
 * Cleans up one input surface when its SurfaceRequest finishes: it detaches the frame listener,
 * releases the texture and surface, lowers the processor's input count and lets the processor
 * check whether it can release itself.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import androidx.core.util.Consumer;

public final class SurfaceReleaser
        implements Consumer<Object> {

    public final SurfaceProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaser(
            SurfaceProcessor processor,
            SurfaceTexture surfaceTexture,
            Surface surface
    ) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object object) {

        // The result's contents are not read, so any completion triggers the same cleanup.
        SurfaceRequest.Result completionResult = (SurfaceRequest.Result) object;

        SurfaceProcessor surfaceProcessor = processor;

        // The listener is cleared before release so no further frame callbacks reach the texture.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();

        // The count is lowered before the check, so the check sees the surface as already gone.
        surfaceProcessor.inputSurfaceCount -= 1;
        surfaceProcessor.checkReadyToRelease();
    }
}
