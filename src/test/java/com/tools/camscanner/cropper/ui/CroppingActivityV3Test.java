/*
 * Exercises the CroppingActivityV3 editor under Robolectric's native graphics mode, so Bitmap
 * encoding and decoding produce real JPEGs and real pixel sizes. Pages reach the editor either as
 * files in PDFScannerCrop loaded through FileNameConstants.loadCache, or from CustomCameraActivity
 * captures and gallery picks. Each test then drives buttons, menu items or saveAndShare and reads
 * the resulting PDF with OpenPDF's PdfReader, or with PDFBox to sample pixels. Saving runs
 * asynchronously and needs the device's GL ES 2.0 check to pass, so tests set that configuration
 * first and then idle or poll until PDFShareActivity is started.
 */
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

/** The editor saves the pages as one PDF or adds them to a PDF, and crops a page file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppingActivityV3Test {
    /**
     * Writes a solid-colour 200x300 JPEG at quality 90; try-with-resources closes the stream
     * before the file is returned, so later readers see the whole image.
     */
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
        // Page files sit in filesDir/PDFScannerCrop, and loadCache is expected to pick up both
        // numbered JPEGs written here.
        File dir = new File(app.getFilesDir(), "PDFScannerCrop");
        dir.mkdirs();
        page(dir, "1000.jpg", Color.RED);
        page(dir, "1001.jpg", Color.BLUE);
        FileNameConstants.INSTANCE.loadCache();
        // Checks that the cache saw both files before the editor starts, so a later page-count
        // failure points at saving, not loading.
        assertEquals(2, FileNameConstants.INSTANCE.imageCount());
        ConfigurationInfo ci = new ConfigurationInfo();
        // reqGlEsVersion packs the major version in the high 16 bits, so this value reports OpenGL
        // ES 2.0 through the ActivityManager shadow.
        ci.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(ci);

        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class, new Intent(app, CroppingActivityV3.class)).setup().get();
        // Each of the ten rounds sleeps 100 ms of real time for worker threads, then advances the
        // main looper one second so delayed posts run before the apply tap.
        for (int i = 0; i < 10; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(activity.binding.applyButton.performClick());
        Intent next = null;
        // Polls up to 50 rounds, because the result screen is started only after the asynchronous
        // save has written the PDF.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(PDFShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("file_path");
        PdfReader reader = new PdfReader(path);
        // The two input JPEGs become two PDF pages, one each.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        // The editor finishes itself after handing the PDF on.
        assertTrue(activity.isFinishing());
    }

    /**
     * Each round sleeps 100 ms of real time and then advances the main looper by one second, so n
     * rounds take about n tenths of a second of wall time.
     */
    private void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); }
    }

    /**
     * Shared setup for the later tests: the same two pages and GL ES 2.0 configuration as
     * savesPagesAsOnePdf, without the cache-count check.
     */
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
        // The file_path extra points the save at an existing one-page PDF; that page plus the two
        // new pages gives the 3 pages asserted below.
        Intent intent = new Intent(app, CroppingActivityV3.class).putExtra("file_path", old.getPath());
        CroppingActivityV3 activity = Robolectric.buildActivity(CroppingActivityV3.class, intent).setup().get();
        idle(5);
        activity.binding.applyButton.performClick();
        Intent next = null;
        // Up to 60 rounds, about six seconds, waiting for the result screen.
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
        // The crop corners run clockwise from the top-left; the asserted 100x150 result shows that
        // they are taken in the page's own 200x300 pixels.
        android.graphics.Point[] pts = {new android.graphics.Point(0, 0), new android.graphics.Point(100, 0), new android.graphics.Point(100, 150), new android.graphics.Point(0, 150)};
        activity.binding.cropImageView.setCropPoints(pts);
        org.robolectric.fakes.RoboMenuItem item = new org.robolectric.fakes.RoboMenuItem(com.tools.camscanner.R.id.action_apply);
        // The apply menu item commits the crop, and the first page file is expected to be
        // rewritten in place, since its path is read back below.
        activity.onOptionsItemSelected(item);
        idle(10);
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        // Decodes only the header, so the width and height are filled in without allocating the
        // bitmap.
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(FileNameConstants.INSTANCE.imagePathAt(0), o);
        assertEquals(100, o.outWidth);
        assertEquals(150, o.outHeight);
    }

    /** The GL check of the editor's save passes, as on a phone. */
    private static void glEs2(Context app) {
        ConfigurationInfo ci = new ConfigurationInfo();
        // The same value as in setUpPages; the shadow makes ActivityManager report it to the
        // editor.
        ci.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(ci);
    }

    /** The PDF of the last save. */
    private String savedPdf;

    /** The editor's save (apply button) gives the result screen; its PDF is read. */
    private PdfReader save(CroppingActivityV3 editor) throws Exception {
        editor.binding.applyButton.performClick();
        Intent next = null;
        // Up to 60 rounds of idle(1), about six seconds, waiting for the save to start the next
        // screen.
        for (int i = 0; i < 60 && next == null; i++) { idle(1); next = shadowOf(editor).getNextStartedActivity(); }
        assertEquals(PDFShareActivity.class.getName(), next.getComponent().getClassName());
        // The path is kept in savedPdf so that a test can reopen the file with another library
        // after closing this reader.
        savedPdf = next.getStringExtra("file_path");
        return new PdfReader(savedPdf);
    }

    /** A picture picked from the gallery on the camera screen becomes the page of the saved PDF,
     *  a scan after one saved before it (a single capture): the second PDF holds its own page alone. */
    @Test
    public void aGalleryPictureIsSavedAsAPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        glEs2(app);
        // A capture is saved on its own first; the one-page assert at the end shows that its page
        // is not carried into the next scan.
        com.tools.camscanner.activity.CustomCameraActivity first =
                Robolectric.buildActivity(com.tools.camscanner.activity.CustomCameraActivity.class).setup().get();
        first.findViewById(com.tools.camscanner.R.id.captureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CroppingActivityV3 firstEditor = Robolectric.buildActivity(CroppingActivityV3.class, shadowOf(first).getNextStartedActivity()).setup().get();
        idle(5);
        save(firstEditor).close();
        // Registers the media provider under the media authority, so the MediaStore query below
        // can find the picture by its file path.
        org.robolectric.Robolectric.setupContentProvider(com.android.providers.media.MediaProvider.class, "media");
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picture = new File(pictures, "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300x200 landscape picture; the saved page is expected to keep those dimensions,
            // checked in PDF units below.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Looks the picture up by its _data path to get its row id, which builds the content URI
        // that a gallery pick would return.
        android.database.Cursor row = app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{picture.getPath()}, null);
        assertTrue(row.moveToFirst());
        android.net.Uri picked = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
        row.close();

        com.tools.camscanner.activity.CustomCameraActivity camera =
                Robolectric.buildActivity(com.tools.camscanner.activity.CustomCameraActivity.class).setup().get();
        // The gallery button leads to an editor that itself asks for a picture with ACTION_PICK;
        // the test answers that request with the picked URI.
        camera.findViewById(com.tools.camscanner.R.id.galleryButton).performClick();
        Intent toEditor = shadowOf(camera).getNextStartedActivity();
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, toEditor).setup().get();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        idle(3);

        // Only one page: the earlier capture is not in this editor.
        assertEquals(1, editor.binding.viewPager.getAdapter().getItemCount());
        PdfReader reader = save(editor);
        assertEquals(1, reader.getNumberOfPages());
        // The 0.5 tolerance allows for float rounding in the page box.
        assertEquals(300f, reader.getPageSize(1).getWidth(), 0.5f);
        assertEquals(200f, reader.getPageSize(1).getHeight(), 0.5f);
        reader.close();
    }

    /** A single capture turned a quarter in the editor is saved turned. */
    @Test
    public void aSingleCaptureRotatedIsSavedRotated() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        glEs2(app);
        com.tools.camscanner.activity.CustomCameraActivity camera =
                Robolectric.buildActivity(com.tools.camscanner.activity.CustomCameraActivity.class).setup().get();
        camera.findViewById(com.tools.camscanner.R.id.captureButton).performClick();   // 640x480
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(camera).getNextStartedActivity();
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, toEditor).setup().get();
        idle(5);
        editor.binding.extraLayout.performClick();   // rotate (ClickDispatcher 18)
        idle(3);
        editor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(com.tools.camscanner.R.id.action_apply));
        idle(5);

        PdfReader reader = save(editor);
        assertEquals(1, reader.getNumberOfPages());
        // The 640x480 capture turned a quarter becomes a page 480 wide and 640 high, because width
        // and height swap.
        assertEquals(480f, reader.getPageSize(1).getWidth(), 0.5f);
        assertEquals(640f, reader.getPageSize(1).getHeight(), 0.5f);
        reader.close();
    }

    /** A multi-page scan of two (keep scanning, next) opens the editor with both pages, the review
     *  showing each page just taken; a retake from it goes on with them, so the saved PDF holds the scan's pages
     *  and the retake's. */
    @Test
    public void aRetakeKeepsTheScansOtherPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        glEs2(app);
        com.tools.camscanner.activity.CustomCameraActivity camera =
                Robolectric.buildActivity(com.tools.camscanner.activity.CustomCameraActivity.class).setup().get();
        camera.findViewById(com.tools.camscanner.R.id.multiButton).performClick();
        camera.findViewById(com.tools.camscanner.R.id.captureButton).performClick();
        idle(5);
        camera.findViewById(com.tools.camscanner.R.id.keep_scanning_button).performClick();
        idle(5);
        // The view model posts the page from a worker of the default dispatcher: with every worker held, the
        // post waits, and no review opens on the page before; let go, the review opens on the page just taken.
        int workers = Math.max(2, Runtime.getRuntime().availableProcessors());
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(workers), release = new java.util.concurrent.CountDownLatch(1);
        for (int i = 0; i < workers; i++) {
            // Each task counts down held and then blocks until release opens, keeping its worker
            // busy.
            kotlinx.coroutines.Dispatchers.getDefault().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> {
                held.countDown();
                try { release.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            });
        }
        // Waits until every worker is blocked; only then can the next capture's post not run
        // early.
        held.await();
        androidx.fragment.app.FragmentManager screens = camera.getSupportFragmentManager();
        com.tools.camscanner.fragment.CustomCameraFragment shooter =
                (com.tools.camscanner.fragment.CustomCameraFragment) screens.findFragmentById(com.tools.camscanner.R.id.cameraContainer);
        camera.findViewById(com.tools.camscanner.R.id.captureButton).performClick();
        idle(3);
        // With the workers held, the camera fragment is still the one shown, so no review has
        // opened on the earlier page.
        assertSame(shooter, screens.findFragmentById(com.tools.camscanner.R.id.cameraContainer));
        // Letting the workers go runs the held post, and the review opens.
        release.countDown();
        idle(5);
        assertTrue(screens.findFragmentById(com.tools.camscanner.R.id.cameraContainer) instanceof com.tools.camscanner.fragment.ViewCaptureDocument);
        // The review's URI equals the one the camera fragment just saved, which is the second
        // capture, not the first.
        assertEquals(shooter.getSavedUri(), camera.getHomeViewModel().getUriPathData().getValue());
        camera.findViewById(com.tools.camscanner.R.id.next_button).performClick();
        Intent toEditor = null;
        for (int i = 0; i < 50 && toEditor == null; i++) { idle(1); toEditor = shadowOf(camera).getNextStartedActivity(); }
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, toEditor).setup().get();
        idle(5);
        // Both captures of the multi-page scan reach the editor.
        assertEquals(2, editor.binding.viewPager.getAdapter().getItemCount());

        editor.binding.modeLayout.performClick();   // retake (ClickDispatcher 22)
        com.tools.camscanner.activity.CustomCameraActivity retake = Robolectric.buildActivity(
                com.tools.camscanner.activity.CustomCameraActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // The retake adds one more capture, and the new editor is expected to hold the earlier two
        // pages as well: 2 plus 1 gives the 3 pages asserted.
        retake.findViewById(com.tools.camscanner.R.id.captureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CroppingActivityV3 retaken = Robolectric.buildActivity(CroppingActivityV3.class, shadowOf(retake).getNextStartedActivity()).setup().get();
        idle(5);
        PdfReader reader = save(retaken);
        assertEquals(3, reader.getNumberOfPages());
        reader.close();
    }

    /** The page tool's grey filter, applied to a red page, makes that page of the saved PDF grey. */
    @Test
    public void aGreyFilterMakesThePdfPageGrey() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        setUpPages(app);
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, new Intent(app, CroppingActivityV3.class)).setup().get();
        idle(5);
        editor.binding.pageLayout.performClick();   // filters (ToolClickListener 0)
        idle(1);
        // The filter list must have been laid out by the idle above, or
        // findViewHolderForAdapterPosition returns null.
        editor.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();   // Grey
        editor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(com.tools.camscanner.R.id.action_apply));
        idle(5);

        save(editor).close();
        // PDFBox renders page 0 to an image so its colour can be sampled; the test uses PdfReader
        // only for page counts and sizes.
        try (org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.Loader.loadPDF(new File(savedPdf))) {
            int pixel = new org.apache.pdfbox.rendering.PDFRenderer(document).renderImage(0).getRGB(50, 50);
            // Splits the packed ARGB int into 8-bit channels: red from bits 16-23, green from
            // 8-15, blue from 0-7.
            int red = pixel >> 16 & 0xFF, green = pixel >> 8 & 0xFF, blue = pixel & 0xFF;
            // Grey means the three channels are within 8 of each other, and red above 40 rules out
            // a black page. An unfiltered red page, with red near 255 and green and blue near 0,
            // fails this check. The pixel in hex is the failure message.
            assertTrue(Integer.toHexString(pixel), Math.abs(red - green) < 8 && Math.abs(red - blue) < 8 && red > 40);
        }
    }

    /** A gallery whose pictures have no file path (the _data column is empty), as a cloud album has. */
    public static class NoPathGallery extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same single row, whatever the URI or selection: id 1 and a null
         * second column. addRow needs the projection to have exactly two columns.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{1, null});
            return cursor;
        }
        /**
         * The other operations do nothing, because the test only queries this provider.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A gallery pick without a file path is only logged; the editor stays open. */
    @Test
    public void aGalleryPickWithoutAPathKeepsTheEditorOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        setUpPages(app);
        Robolectric.setupContentProvider(NoPathGallery.class, "nopath.gallery");
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, new Intent(app, CroppingActivityV3.class)).setup().get();
        idle(3);
        // Delivers the pick result directly, pointing at the provider without paths, rather than
        // going through a started pick request.
        editor.onActivityResult(10, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://nopath.gallery/1")));
        // The editor not finishing shows that the missing path was handled without leaving the
        // screen.
        assertFalse(editor.isFinishing());
    }

    /** A page that is no picture makes no PDF, and no result screen opens. */
    @Test
    public void aFailedPdfIsNotShared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        setUpPages(app);
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, new Intent(app, CroppingActivityV3.class)).setup().get();
        idle(3);
        File notAPicture = new File(app.getFilesDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) { out.write("no picture".getBytes()); }
        // Drains the activities already started during setup, so the null check below sees only
        // what the failed save starts.
        while (shadowOf(editor).getNextStartedActivity() != null) { }
        // Adds a text file with a .jpg name to the editor's list of saved paths, which the save is
        // expected to read.
        editor.getSavedPaths().add(notAPicture.getPath());
        // Calls the save directly with a document name; its PDF step is expected to fail on the
        // page that is not a picture.
        editor.saveAndShare("Broken");
        idle(1);
        // No started activity means the result screen was not opened for the failed PDF.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
