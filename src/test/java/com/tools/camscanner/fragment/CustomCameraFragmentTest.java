/*
 * Drives the camera screen with Robolectric from one capture-button click to the editor hand-off.
 * The activity is built and set up, and its fragment is looked up in R.id.cameraContainer. After
 * the click the main looper is drained, and three results are checked: the file behind getSavedUri
 * decodes 640 pixels wide, the next started activity is the fragment's EDITOR class, and the
 * process-wide FileNameConstants.INSTANCE list holds exactly one path, in a PDFScannerCrop folder,
 * whose image has that same width.
 */
package com.tools.camscanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tools.camscanner.R;
import com.tools.camscanner.activity.CustomCameraActivity;

import java.io.File;

import constants.FileNameConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A capture on the camera screen writes a page image and hands it to the editor as its one page. */
@RunWith(RobolectricTestRunner.class)
public class CustomCameraFragmentTest {

    @Test
    public void aSinglePageCaptureWritesThePageAndOpensTheEditor() {
        CustomCameraActivity activity = Robolectric.buildActivity(CustomCameraActivity.class).setup().get();
        CustomCameraFragment fragment = (CustomCameraFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cameraContainer);

        fragment.requireView().findViewById(R.id.captureButton).performClick();
        // Runs the work the click queued on the main thread; without this the checks below would
        // run before that work.
        ShadowLooper.idleMainLooper();

        Uri saved = fragment.getSavedUri();
        assertNotNull(saved);
        File page = new File(saved.getPath());
        assertTrue(page.isFile());
        assertEquals(640, BitmapFactory.decodeFile(page.getPath()).getWidth());
        Intent editor = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomCameraFragment.EDITOR, editor.getComponent().getClassName());
        // INSTANCE is shared by everything in the process, so this count of 1 holds only if
        // nothing registered a page before this click.
        assertEquals(1, FileNameConstants.INSTANCE.imageCount());
        File registered = new File(FileNameConstants.INSTANCE.imagePathAt(0));
        // Only the folder name is checked here, not the full path, so this copy may sit anywhere
        // as long as its parent is named PDFScannerCrop.
        assertEquals("PDFScannerCrop", registered.getParentFile().getName());
        assertEquals(640, BitmapFactory.decodeFile(registered.getPath()).getWidth());
    }
}
