/*
 * Launches CamPreviewActivity with a folder path and a list of page paths in its extras, then
 * checks what it loads and where its buttons lead. Both tests first create an empty page file on
 * Robolectric's external storage, set the document name in AdStateHolder and register Picasso's
 * provider. The pages are expected to load off the main thread, so each test polls: the first on
 * FileNameConstants.getSavedFiles, the second on getPreviewFile. FileNameConstants is a single
 * object for the whole run, so resetScanState clears it after each test.
 */
package com.tools.camscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.squareup.picasso.PicassoProvider;
import com.tools.camscanner.cropper.ui.CroppingActivityV3;
import com.tools.camscanner.landing.ui.ShareDetailsActivity;

import constants.FileNameConstants;
import state.AdStateHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The post-scan preview lists the document's saved pages, goes back to the scanner's home, shares and opens the page. */
@RunWith(RobolectricTestRunner.class)
public class CamPreviewActivityTest {
    /** The scan state is one object for the whole run: the next test starts with none. */
    @After
    public void resetScanState() {
        // Without the reset, getSavedFiles from one test would already be non-null in the next,
        // and that test's wait loop would end at once.
        FileNameConstants.INSTANCE.reset();
    }

    @Test
    public void thePreviewListsTheSavedPagesAndBackReturnsHome() throws Exception {
        // The manifest's Picasso provider: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The name the preview is expected to show in fileNameText.
        AdStateHolder.INSTANCE.setDocumentName("Scan_1");
        File folder = new File(Environment.getExternalStorageDirectory(), ".PDFScanner/Scan_1");
        // mkdirs returns true only for a folder it created, so the folder starts empty apart from
        // the page added here.
        assertTrue(folder.mkdirs());
        File page = new File(folder, "1.jpg");
        // An empty file is enough, because only the page's path is compared, never its image
        // content.
        new FileOutputStream(page).close();
        ArrayList<String> pages = new ArrayList<>();
        pages.add(page.getPath());
        // OpenFolder carries the folder; Previewfolder carries the page list that the activity is
        // expected to publish as its saved files.
        Intent intent = new Intent().putExtra("OpenFolder", folder.getPath()).putStringArrayListExtra("Previewfolder", pages);

        CamPreviewActivity activity = Robolectric.buildActivity(CamPreviewActivity.class, intent).setup().get();
        // Waits up to 100 times at 20 ms for the saved list to appear. The extra 100 ms sleep and
        // the looper idle then deliver any main-thread update, such as the file name shown.
        for (int i = 0; i < 100 && FileNameConstants.INSTANCE.getSavedFiles() == null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(pages, FileNameConstants.INSTANCE.getSavedFiles());
        assertEquals("Scan_1", activity.getBinding().fileNameText.getText().toString());

        // Back is expected to start MainActivityV3 with the edit-page flag and the folder to open,
        // and to finish this screen.
        activity.getBinding().backButton.performClick();
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("_intent_from_edit_page", false));
        assertEquals(folder.getPath(), home.getStringExtra("_open_last_save_file"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAndOpenButtonsHandOnThePage() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AdStateHolder.INSTANCE.setDocumentName("Scan_2");
        File folder = new File(Environment.getExternalStorageDirectory(), ".PDFScanner/Scan_2");
        assertTrue(folder.mkdirs());
        File page = new File(folder, "1.jpg");
        new FileOutputStream(page).close();
        ArrayList<String> pages = new ArrayList<>();
        pages.add(page.getPath());
        Intent intent = new Intent().putExtra("OpenFolder", folder.getPath()).putStringArrayListExtra("Previewfolder", pages);
        CamPreviewActivity activity = Robolectric.buildActivity(CamPreviewActivity.class, intent).setup().get();
        // Here the looper is idled inside the loop, so a preview file that is set by a main-thread
        // task is also seen.
        for (int i = 0; i < 100 && activity.getPreviewFile() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // Share is expected to hand the page to ShareDetailsActivity as a file URI string in
        // shareList; open hands the plain path to CroppingActivityV3 under _seclected_dir.
        activity.getBinding().shareButton.performClick();
        Intent export = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDetailsActivity.class.getName(), export.getComponent().getClassName());
        assertEquals(Uri.fromFile(page).toString(), export.getStringArrayListExtra("shareList").get(0));
        activity.getBinding().openButton.performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CroppingActivityV3.class.getName(), edit.getComponent().getClassName());
        assertEquals(page.getPath(), edit.getStringExtra("_seclected_dir"));
    }
}
