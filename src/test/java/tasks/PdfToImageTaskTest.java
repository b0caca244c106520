/*
 * Tests PdfToImageTask directly and through the page grid. Two tests write a 2-page PDF into the
 * public Documents folder, one of them also encrypted with a password. They run the task as the
 * grid does and expect two non-empty images back through the PdfActionListener. The third test
 * opens MainActivity's Modify PDF grid and deletes the file before converting. Then the loader
 * must hide, no PdfShareGenericFragment may appear, and a something-went-wrong toast must show.
 * Work runs off the main thread, so each wait loop idles the main looper with short real sleeps.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.example.more_tools.fragment.MergeFilesTest;
import com.galrifen.documentreaderapp.ui.model.ImageItem;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment;
import java.io.File;
import java.util.ArrayList;
import listeners.PdfActionListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A 2-page PDF gives 2 images, as the page grid runs the task; a locked one with its password too; a failed run opens no result. */
@RunWith(RobolectricTestRunner.class)
public class PdfToImageTaskTest {
    @Before
    public void forgetProviderRoots() throws Exception {
        // Reuses DocReaderMainActivityTest's forgetProviderRoots on a fresh instance, so each test
        // here starts with that reset applied.
        new com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest().forgetProviderRoots();
    }

    @Test
    public void twoPagesGiveTwoImages() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // As on a device, the public folders lie under the external storage root (the provider's external-path).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        dir.mkdirs();
        // MergeFilesTest.pdf writes a PDF with the given page count, here 2, at that file and
        // returns its path.
        File pdf = new File(MergeFilesTest.pdf(new File(dir, "two.pdf"), 2));

        assertTwoImages(pdf, new String[0]);
    }

    @Test
    public void lockedPdfWithItsPasswordGivesTwoImages() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        dir.mkdirs();
        String pdf = MergeFilesTest.pdf(new File(dir, "locked.pdf"), 2);
        // The test expects applyPassword to leave the encrypted copy in a DocsReader subfolder
        // with an _encrypted suffix.
        new app.files.FileSystemChecker(RuntimeEnvironment.getApplication()).applyPassword(pdf, "1234");
        File locked = new File(new File(dir, "DocsReader"), "locked_encrypted.pdf");

        // The password array carries "1234" here; the unlocked PDF is run with an empty array.
        assertTwoImages(locked, new String[] {"1234"});
    }

    /** Runs the task on all pages, as the page grid does, and checks it wrote two images. */
    private static void assertTwoImages(File pdf, String[] passwords) throws Exception {
        ArrayList<Parcelable> images = new ArrayList<>();
        boolean[] done = new boolean[1];
        PdfActionListener listener = new PdfActionListener() {
            @Override public void onReset() { }

            @Override
            public void onPdfToImageFinished(ArrayList<?> folders, ArrayList<? extends Parcelable> selected, int position) {
                // A null list adds no images, so the size check fails with 0; done is set in every
                // case so the wait loop ends.
                if (selected != null) images.addAll(selected);
                done[0] = true;
            }
        };

        // The last argument is an empty list; the loop below idles the main looper so a result
        // posted there can reach the listener.
        new PdfToImageTask(RuntimeEnvironment.getApplication(), passwords, pdf.getPath(),
                Uri.fromFile(pdf), listener, new ArrayList<>()).execute();
        // Up to 500 rounds of 10 ms, about five seconds of real time.
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(2, images.size());
        for (Parcelable image : images) {
            // Each result is an ImageItem whose file must exist and hold bytes.
            assertTrue(new File(((ImageItem) image).getFilePath()).length() > 0);
        }
    }

    @Test
    public void gridOpensNoResultWhenThePdfIsGoneBeforeConverting() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        File pdf = new File(MergeFilesTest.pdf(new File(dir, "gone.pdf"), 2));
        // These two extras make MainActivity open the Modify PDF grid for this one file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("FRAGMENT TO OPEN", "Modify PDF");
        MediaData data = new MediaData(); data.setMediaPath(pdf.getPath()); intent.putExtra("FILE FOR OPERATION", data);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The file is deleted after the grid has opened but before converting, so the run fails on
        // a missing file.
        assertTrue(pdf.delete());
        a.findViewById(R.id.rightButton).performClick();
        View loader = a.findViewById(R.id.tools_loader);
        // Waits while the loader is visible, up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && loader.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever was posted as the loader hid, such as the toast checked
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, loader.getVisibility());
        // No PdfShareGenericFragment may be among the fragments, since a failed run must not open
        // the result screen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) assertFalse(f instanceof PdfShareGenericFragment);
        assertEquals(a.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
