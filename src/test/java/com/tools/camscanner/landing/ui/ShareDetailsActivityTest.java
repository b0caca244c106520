/*
 * Checks ZIP export from the share screen. Two small text files are written to app-specific
 * external storage, and their file Uris are passed as strings in the launch intent. The test then
 * chooses option 3, clicks the action button and reads the chooser the activity started. Last, it
 * opens the ZIP at the activity's selectedPath to confirm that both files are inside.
 */
package com.tools.camscanner.landing.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chosen files are exported as one ZIP and shared. */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailsActivityTest {
    @Test
    public void zipOfTwoFilesHoldsBoth() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
        try (FileOutputStream o = new FileOutputStream(a)) { o.write("one".getBytes()); }
        try (FileOutputStream o = new FileOutputStream(b)) { o.write("two".getBytes()); }
        ArrayList<String> list = new ArrayList<>();
        list.add(Uri.fromFile(a).toString());
        list.add(Uri.fromFile(b).toString());
        // The activity reads three extras: the Uri strings under shareList, a File set under
        // hashset (empty here) and a title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailsActivity.class)
                .putExtra("shareList", list).putExtra("hashset", new HashSet<File>()).putExtra("title", "Share");
        ShareDetailsActivity activity = Robolectric.buildActivity(ShareDetailsActivity.class, intent).setup().get();
        activity.radioOption3.performClick();
        // Clicking the third radio button sets exportFormat to 3, the value this test pairs with a
        // ZIP export.
        assertEquals(3, activity.exportFormat);
        activity.binding.actionButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent must carry
        // the application/zip type.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", send.getType());
        // Entries are matched by bare file name, so the ZIP must store a.txt and b.txt without
        // their folder path.
        try (ZipFile zip = new ZipFile(activity.selectedPath)) {
            ArrayList<String> names = new ArrayList<>();
            Collections.list(zip.entries()).forEach(e -> names.add(e.getName()));
            assertTrue(names.contains("a.txt"));
            assertTrue(names.contains("b.txt"));
        }
    }
}
