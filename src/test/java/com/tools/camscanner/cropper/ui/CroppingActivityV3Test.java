package com.tools.camscanner.cropper.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import com.lowagie.text.pdf.PdfReader;
import com.tools.camscanner.cropper.ui.CroppingActivityV3;
import com.tools.camscanner.cropper.ui.PDFShareActivity;
import constants.FileNameConstants;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import state.AdStateHolder;

/** Job C3: the editor saves the pages as one PDF or adds them to a PDF, and crops a page file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityV3Test {
    private File page(File dir, String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        return f;
    }

    @Test
    public void savesPagesAsOnePdf() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AdStateHolder.INSTANCE.setAppContext(app);
        File dir = new File(app.getFilesDir(), "PDFScannerCrop");
        dir.mkdirs();
        page(dir, "1000.jpg", Color.RED);
        page(dir, "1001.jpg", Color.BLUE);
        FileNameConstants.INSTANCE.loadCache();
        assertEquals(2, FileNameConstants.INSTANCE.imageCount());
        ConfigurationInfo ci = new ConfigurationInfo();
        ci.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(ci);

        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class, new Intent(app, CroppingActivityV3.class)).setup().get();
        for (int i = 0; i < 10; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
        assertTrue(activity.binding.applyButton.performClick());
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(PDFShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("file_path");
        PdfReader reader = new PdfReader(path);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        assertTrue(activity.isFinishing());
    }

    private void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
    }

    private void setUpPages(Context app) throws Exception {
        AdStateHolder.INSTANCE.setAppContext(app);
        File dir = new File(app.getFilesDir(), "PDFScannerCrop");
        dir.mkdirs();
        page(dir, "1000.jpg", Color.RED);
        page(dir, "1001.jpg", Color.BLUE);
        FileNameConstants.INSTANCE.loadCache();
        ConfigurationInfo ci = new ConfigurationInfo();
        ci.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(ci);
    }

    @Test
    public void addsPagesToAPdf() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        setUpPages(app);
        File old = new File(app.getFilesDir(), "old.pdf");
        com.lowagie.text.Document d = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(d, new FileOutputStream(old));
        d.open(); d.add(new com.lowagie.text.Paragraph("old page")); d.close();
        Intent intent = new Intent(app, CroppingActivityV3.class).putExtra("file_path", old.getPath());
        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class, intent).setup().get();
        idle(5);
        activity.binding.applyButton.performClick();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) { idle(1); next = shadowOf(activity).getNextStartedActivity(); }
        assertNotNull(next);
        String path = next.getStringExtra("file_path");
        PdfReader reader = new PdfReader(path);
        assertEquals(3, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void cropsThePageFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        setUpPages(app);
        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class, new Intent(app, CroppingActivityV3.class)).setup().get();
        idle(5);
        activity.binding.actionLayout.performClick();   // crop (DispatchingClickListener 15)
        idle(5);
        android.graphics.Point[] pts = {new android.graphics.Point(0, 0), new android.graphics.Point(100, 0), new android.graphics.Point(100, 150), new android.graphics.Point(0, 150)};
        activity.binding.cropImageView.setCropPoints(pts);
        org.robolectric.fakes.RoboMenuItem item = new org.robolectric.fakes.RoboMenuItem(com.tools.camscanner.R.id.action_apply);
        activity.onOptionsItemSelected(item);
        idle(10);
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(FileNameConstants.INSTANCE.imagePathAt(0), o);
        assertEquals(100, o.outWidth);
        assertEquals(150, o.outHeight);
    }
}
