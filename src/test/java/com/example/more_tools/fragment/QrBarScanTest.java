/*
 * Checks the QR scanning flow: openCamera starts the main activity on the "QR Reader" tool with
 * the camera permission granted. A FileOpenCallBack built on that camera fragment is then fed
 * synthetic CameraX frames. frame wraps a bitmap drawn by qrCode from a ZXing bit matrix. After
 * each frame the main looper is idled, and the details fragment found in
 * activity_fragment_container is checked for the decoded text, the format label and a saved
 * picture file. Its Back button must return control to the same camera screen, so that the same
 * analyser can decode a second code.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.PicassoProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A camera frame holding a QR code is decoded, captured and shown with its text and format;
 * after Back from the details the same camera screen reads the next code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrBarScanTest {

    @Test
    public void twoQrCodesInARowOnOneCameraScreen() throws Exception {
        QrBarCameraFragment camera = openCamera();
        MainActivity activity = (MainActivity) camera.requireActivity();
        // The QR radio button is expected to be checked from the start, so QR is the default
        // format.
        assertTrue(((android.widget.RadioButton) camera.requireView().findViewById(R.id.qr_code_radio)).isChecked());

        FileOpenCallBack analyser = new FileOpenCallBack(camera, 4);
        // The analyser is called directly with a fabricated frame, so no real camera is involved.
        analyser.analyze(frame(qrCode("https://example.org/scan-me")));
        ShadowLooper.idleMainLooper();

        QrBarDetailsFragment details = (QrBarDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container);
        TextView text = details.requireView().findViewById(R.id.decodedTextView);
        TextView format = details.requireView().findViewById(R.id.formatTypeText);
        assertEquals("https://example.org/scan-me", text.getText().toString());
        assertEquals(activity.getString(R.string.qr_code), format.getText().toString());
        // "qrCode" is the format key the details fragment keeps, alongside the localized label it
        // shows.
        assertEquals("qrCode", details.getFormatType());
        String picture = details.getArguments().getString("qrBarImageUri");
        // The "qrBarImageUri" argument is a Uri string; its path must point to a file that already
        // exists, the captured frame.
        assertTrue(new File(android.net.Uri.parse(picture).getPath()).isFile());

        android.widget.ImageView shown = details.requireView().findViewById(R.id.imageView);
        // Waits for up to 100 rounds of a 10 ms sleep plus 100 ms of main looper time, so that a
        // load finishing off the test thread can post the drawable before Back is pressed.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {   // the user sees the picture
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        details.requireView().findViewById(R.id.backButton).performClick();
        ShadowLooper.idleMainLooper();
        // The same analyser instance is reused, so it must accept frames again once the camera
        // screen is back.
        analyser.analyze(frame(qrCode("second code")));
        ShadowLooper.idleMainLooper();
        QrBarDetailsFragment next = (QrBarDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container);
        TextView nextText = next.requireView().findViewById(R.id.decodedTextView);
        assertEquals("second code", nextText.getText().toString());
    }

    private static Bitmap qrCode(String text) throws Exception {
        // ZXing encodes the text into a 300 by 300 module grid, with its quiet zone included.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // A set bit becomes a black pixel and a clear bit a white one, giving a plain
                // black-on-white code the decoder can read.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** A camera frame as CameraX hands it to the analyser. */
    private static ImageProxy frame(Bitmap bitmap) {
        // Rotation 0 and an identity sensor matrix mean the frame needs no turning; the timestamp
        // and tags are empty values.
        ImageInfo info = new ImageInfo() {
            @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            @Override public long getTimestamp() { return 0; }
            @Override public int getRotationDegrees() { return 0; }
            @Override public Matrix getSensorToBufferTransformMatrix() { return new Matrix(); }
            @Override public void populateExifData(ExifData.Builder builder) { }
        };
        // Only toBitmap carries pixels: getPlanes is empty and getImage returns null. The crop
        // rectangle always covers the whole bitmap, and setCropRect and close do nothing.
        return new ImageProxy() {
            @Override public void close() { }
            @Override public Rect getCropRect() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
            @Override public void setCropRect(Rect rect) { }
            @Override public int getFormat() { return android.graphics.PixelFormat.RGBA_8888; }
            @Override public int getHeight() { return bitmap.getHeight(); }
            @Override public int getWidth() { return bitmap.getWidth(); }
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return null; }
            @Override public Bitmap toBitmap() { return bitmap; }
        };
    }

    /** Back from the details before their picture has loaded: the late load neither crashes nor leaves the loader up. */
    @Test
    public void backBeforeThePictureLoads() throws Exception {
        QrBarCameraFragment camera = openCamera();
        MainActivity activity = (MainActivity) camera.requireActivity();
        // Back is pressed next without waiting, so the picture load can still be running when the
        // fragment leaves.
        new FileOpenCallBack(camera, 4).analyze(frame(qrCode("left early")));
        ShadowLooper.idleMainLooper();
        QrBarDetailsFragment details = (QrBarDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container);
        android.widget.ImageView shown = details.requireView().findViewById(R.id.imageView);
        details.requireView().findViewById(R.id.backButton).performClick();
        ShadowLooper.idleMainLooper();
        // The wait goes on after Back, so a late load has the chance to deliver to a fragment that
        // is gone.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {   // the load ends after Back
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The details fragment must be gone from the activity, and the shared loader must still be
        // hidden after the late load.
        assertTrue(details.isDetached() || !details.isAdded());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tools_loader).getVisibility());
    }

    /** Opens the QR camera screen from the tools host, with the camera granted. */
    private static QrBarCameraFragment openCamera() {
        // Granting the permission up front keeps the camera screen from asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The manifest's Picasso provider: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", "QR Reader");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The camera is found in fragment_container, while the details fragment later appears in
        // activity_fragment_container.
        QrBarCameraFragment camera = (QrBarCameraFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        ShadowLooper.idleMainLooper();
        return camera;
    }
}
