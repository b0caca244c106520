package com.tools.camscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.squareup.picasso.PicassoProvider;

import constants.FileNameConstants;
import state.AdStateHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job C4: the post-scan preview lists the document's saved pages and goes back to the scanner's home. */
@RunWith(RobolectricTestRunner.class)
public class CamPreviewActivityTest {

    @Test
    public void thePreviewListsTheSavedPagesAndBackReturnsHome() throws Exception {
        // The manifest's Picasso provider: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AdStateHolder.INSTANCE.setDocumentName("Scan_1");
        File folder = new File(Environment.getExternalStorageDirectory(), ".PDFScanner/Scan_1");
        assertTrue(folder.mkdirs());
        File page = new File(folder, "1.jpg");
        new FileOutputStream(page).close();
        ArrayList<String> pages = new ArrayList<>();
        pages.add(page.getPath());
        Intent intent = new Intent().putExtra("OpenFolder", folder.getPath()).putStringArrayListExtra("Previewfolder", pages);

        CamPreviewActivity activity = Robolectric.buildActivity(CamPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && FileNameConstants.INSTANCE.getSavedFiles() == null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(pages, FileNameConstants.INSTANCE.getSavedFiles());
        assertEquals("Scan_1", activity.getBinding().fileNameText.getText().toString());

        activity.getBinding().backButton.performClick();
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("_intent_from_edit_page", false));
        assertEquals(folder.getPath(), home.getStringExtra("_open_last_save_file"));
        assertTrue(activity.isFinishing());
    }
}
