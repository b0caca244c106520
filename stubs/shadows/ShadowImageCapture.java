// Stand-in: there is no camera under Robolectric (the camera is a device). This shadow of CameraX's
// ImageCapture takes a "picture" by writing a real JPEG (a plain grey frame) to the file of the
// output options and calls the saved callback on the given executor, as a device capture does.
// Named in src/test/resources/robolectric.properties.
package shadows;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImageCapture.class)
public class ShadowImageCapture {

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
            ImageCapture.OnImageSavedCallback callback) {
        File file = options.getFile();
        try {
            BufferedImage frame = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < frame.getHeight(); y++) {
                for (int x = 0; x < frame.getWidth(); x++) {
                    frame.setRGB(x, y, 0x808080);
                }
            }
            if (file == null || !ImageIO.write(frame, "jpg", file)) {
                throw new IOException("no file to write the capture to");
            }
            executor.execute(() -> callback.onImageSaved(
                    new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }
}
