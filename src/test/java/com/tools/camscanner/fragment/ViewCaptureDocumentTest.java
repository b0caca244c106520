/*
 * Checks the capture review screen. A 200 by 300 green JPEG is written with an EXIF quarter-turn
 * tag, its Uri is placed in the camera activity's view model, and a ViewCaptureDocument fragment
 * is swapped into the camera container. After the looper runs, the crop view must show the image
 * turned and scaled. Clicking next must then start CroppingActivityV3 with one page registered in
 * FileNameConstants.INSTANCE. Native graphics mode makes the bitmaps real decoded pixels, which
 * the size checks rely on.
 */
package com.tools.camscanner.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import com.tools.camscanner.activity.CustomCameraActivity;
import com.tools.camscanner.cropper.ui.CroppingActivityV3;
import com.tools.camscanner.fragment.ViewCaptureDocument;
import constants.FileNameConstants;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import me.pqpo.smartcropperlib.view.CropImageView;
import com.tools.camscanner.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A captured page is shown upright by its EXIF, then goes on to the editor as a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewCaptureDocumentTest {
    /**
     * Each round sleeps 100 ms of real time, so background threads can finish, then advances the
     * paused main looper by one simulated second, so anything they posted, delayed or not, runs.
     */
    private void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
    }

    @Test
    public void reviewRotatesCropsAndGoesOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.GREEN);
        File photo = new File(app.getCacheDir(), "capture.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // The tag is added to the file after compression, so the stored pixels stay 200 wide by
        // 300 tall and only the metadata asks for the turn.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        CustomCameraActivity activity = Robolectric.buildActivity(CustomCameraActivity.class).setup().get();
        idle(3);
        // Set before the fragment is committed, so the Uri is already in the view model when the
        // fragment starts.
        activity.getHomeViewModel().setUriPath(Uri.fromFile(photo));
        Fragment review = new ViewCaptureDocument();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.cameraContainer, review).addToBackStack(null).commit();
        idle(10);
        CropImageView crop = review.getView().findViewById(R.id.crop_image_view);
        Bitmap shown = ((BitmapDrawable) crop.getDrawable()).getBitmap();
        // Worked example: the quarter turn makes 200 by 300 into 300 by 200, shown halved as 150
        // by 100; without the turn, the halved image would be 100 by 150.
        assertEquals(150, shown.getWidth());
        assertEquals(100, shown.getHeight());
        review.getView().findViewById(R.id.next_button).performClick();
        Intent next = null;
        // Polls up to 50 rounds, each about 100 ms real and one simulated second, because the
        // start may come from work still running after the click.
        for (int i = 0; i < 50 && next == null; i++) { idle(1); next = shadowOf(activity).getNextStartedActivity(); }
        assertNotNull(next);
        assertEquals(CroppingActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals(1, FileNameConstants.INSTANCE.imageCount());
    }
}
