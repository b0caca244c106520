// Stand-in: there is no camera under Robolectric (the camera is a device). CameraX's camera provider is
// handed out at once and binding use cases to it opens no camera: the preview stays blank, a capture
// goes to ShadowImageCapture, and no frame reaches an analyser. Named in
// src/test/resources/robolectric.properties.
package shadows;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(ProcessCameraProvider.class)
public class ShadowProcessCameraProvider {

    static ListenableFuture<ProcessCameraProvider> provider() {
        return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                ClassParameter.from(ReflectionHelpers.loadClass(ProcessCameraProvider.class.getClassLoader(),
                        "androidx.camera.lifecycle.LifecycleCameraProviderImpl"), null)));
    }

    @Implementation
    protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return provider();
    }

    @Implementation
    protected void unbindAll() {
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return null;
    }

    /** Kotlin callers reach getInstance through the companion object. */
    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion")
    public static class ShadowCompanion {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return provider();
        }
    }
}
