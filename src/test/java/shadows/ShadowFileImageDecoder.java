// Test stand-in: Robolectric 4.18.1 shadows no ImageDecoder.nCreate(FileDescriptor, long, boolean, Source)
// of Android 15, so a picture opened from a file (ImageView.setImageURI on a file uri) gets no decoder.
// This one reads the file through the stream path that Robolectric does shadow.
package shadows;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
