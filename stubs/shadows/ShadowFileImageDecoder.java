// Stand-in: Robolectric 4.18.1's legacy-graphics ImageDecoder shadow has no nCreate(FileDescriptor, long,
// boolean, Source) of Android 15, so a picture opened from a file (ImageView.setImageURI on a file uri)
// gets no decoder there. This one reads the file through the stream path that shadow does have. Its
// picker keeps Robolectric's own choice: this shadow for legacy graphics, Robolectric's native decoder
// (which has the call) under @GraphicsMode(NATIVE). Named in src/test/resources/robolectric.properties.
package shadows;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28,
        shadowPicker = ShadowFileImageDecoder.Picker.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowFileImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }
}
