/*
 * Recovers from an error reported for a stream session by clearing the owner's pipeline and, if
 * the failing camera is still the bound one, rebuilding the pipeline from the camera id and
 * configs captured at construction. After rebuilding it notifies the owner of the reset and resets
 * each child use case. Beyond those four references the handler holds no state of its own.
 */
package app.camera.bind;

import util.ThreadChecks;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.g0_2;
import androidx.camera.core.impl.l0_2;

public final class BindFailureHandler implements d0_2.c_2 {

    public final SharedStreamUseCase owner;
    public final l0_2 useCaseConfig;
    public final g0_2 streamConfig;
    public final String cameraId;

    public BindFailureHandler(SharedStreamUseCase owner,
                              String cameraId, l0_2 useCaseConfig,
                              g0_2 streamConfig) {
        this.owner = owner;
        this.cameraId = cameraId;
        this.useCaseConfig = useCaseConfig;
        this.streamConfig = streamConfig;
    }

    @Override
    public final void onError() {
        // Clearing runs for any camera, before the check below, so a failed pipeline never stays
        // in place even when no rebuild follows.
        owner.clearPipeline();

        boolean isCurrentCamera = owner.isCurrentCamera(cameraId);

        // Rebuild only while the failing camera is still the bound one
        if (isCurrentCamera) {
            // The replacement is built from the same stored id and configs and installed as the
            // session config before the reset notice goes out.
            owner.updateSessionConfig(owner.createPipeline(cameraId, useCaseConfig, streamConfig));
            owner.notifyReset();
            ChildCameraGroup cameraController = owner.childGroup;
            // The main-thread check runs before the loop over the children.
            ThreadChecks.checkMainThread();
            for (UseCase useCase : cameraController.children) {
                cameraController.resetChild(useCase);
            }
        }

    }

}
