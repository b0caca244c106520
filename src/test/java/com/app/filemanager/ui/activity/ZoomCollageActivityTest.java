package com.app.filemanager.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.camera.core.impl.Z_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.app.filemanager.ui.activity.ZoomCollageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** Job F3: the image viewer pages through the pictures; delete, once confirmed, removes the shown one. */
public class ZoomCollageActivityTest {
    static File jpeg(File f, int w, int h) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        return f;
    }

    @Test
    public void zoomMenuDelete() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pics");
        ArrayList<String> paths = new ArrayList<>();
        File first = jpeg(new File(dir, "a.jpg"), 20, 20);
        paths.add(first.getPath());
        paths.add(jpeg(new File(dir, "b.jpg"), 20, 20).getPath());
        Z_2.c().a = paths;
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(com.android.providers.media.MediaProvider.class, "media");
        ZoomCollageActivity a = Robolectric.buildActivity(ZoomCollageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZoomCollageActivity.class).putExtra("selectedindex", 0)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", String.valueOf(a.getSupportActionBar().getTitle()));
        shadowOf(a).clickMenuItem(com.app.filemanager.R.id.action_image_delete);
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertNotNull(confirm);
        Intent event = new Intent("custom-event-name").putExtra("listenerEvent", "clean_image_preview");
        LocalBroadcastManager.getInstance(a).sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(first.exists());
        assertTrue(a.isFinishing());
    }

    /** The bottom Delete goes through MediaStore (_data=?), which removes the file with its row. */
    @Test
    public void bottomDeleteRemovesTheFile() throws Exception {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        ArrayList<String> paths = new ArrayList<>();
        File first = jpeg(new File(dir, "a.jpg"), 20, 20);
        paths.add(first.getPath());
        paths.add(jpeg(new File(dir, "b.jpg"), 20, 20).getPath());
        Z_2.c().a = paths;
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(com.android.providers.media.MediaProvider.class, "media");
        ZoomCollageActivity a = Robolectric.buildActivity(ZoomCollageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZoomCollageActivity.class).putExtra("selectedindex", 0)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(com.app.filemanager.R.id.b_delete).performClick();
        assertFalse(first.exists());
        assertEquals(1, paths.size());
    }
}
