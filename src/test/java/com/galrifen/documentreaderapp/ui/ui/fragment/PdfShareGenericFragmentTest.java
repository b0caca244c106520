/*
 * Covers the screen shown after a tool makes a PDF in two ways. PDFShareActivity is started
 * directly with a file path and an operation name, and the share grid of PdfShareGenericFragment
 * is reached by running a tool from the tools MainActivity. Each PDF is made with
 * MergeFilesTest.pdf in the public Documents folder. Asynchronous work is awaited by loops that
 * idle the main looper and sleep 10 ms, up to 500 times. forgetProviderRoots runs after every test
 * and is also called inside the share test, after the storage root changes.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cache.DocListCache;
import com.example.more_tools.R;
import com.example.more_tools.fragment.MergeFilesTest;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.tools.camscanner.cropper.ui.PDFShareActivity;
import java.io.File;
import org.junit.After;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The result screen names the tool, previews page 1, its button opens the made file in the reader, and its grid shares to the chosen app. */
@RunWith(RobolectricTestRunner.class)
public class PdfShareGenericFragmentTest {
    @Test
    public void theResultScreenOpensTheResultInTheReader() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        // Writes a one-page PDF and returns its path, which is passed on and compared later.
        String path = MergeFilesTest.pdf(new File(dir, "made.pdf"), 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFShareActivity.class)
                .putExtra("file_path", path)
                .putExtra("operation_name", "IMG To PDF");
        Activity activity = Robolectric.buildActivity(PDFShareActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.fileNameText);
        // Waits until the file name shows; loading is not finished when setup() returns.
        for (int i = 0; i < 500 && !"made.pdf".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("made.pdf", name.getText().toString());
        // A drawable in the preview image means page 1 has been drawn.
        assertNotNull(((ImageView) activity.findViewById(R.id.ivPreviewImage)).getDrawable());
        assertEquals(activity.getString(R.string.img_to_pdf),
                ((TextView) activity.findViewById(R.id.titleText)).getText().toString());

        activity.findViewById(R.id.primaryButton).performClick();
        Intent started = null;
        // getNextStartedActivity removes the intent it returns, so the loop polls until the
        // button's start is recorded.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
        // The reader receives the same path under "file_path".
        assertEquals(path, started.getStringExtra("file_path"));
        // The click must also set DocListCache.selectedFile to that path and finish the result
        // screen.
        assertEquals(path, DocListCache.selectedFile.getMediaPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aToolsResultSharedToWhatsAppGoesToWhatsApp() throws Exception {
        // The manifest's Picasso provider, which the home screen's thumbnails use: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // As on a device, the public folders lie under the external storage root (the provider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        // The cached roots are cleared after the storage root moves, so FileProvider builds them
        // from the new root rather than one cached by an earlier test.
        forgetProviderRoots();
        dir.mkdirs();
        MediaData file = new MediaData();
        // The tool receives the PDF wrapped in MediaData under "FILE FOR OPERATION", with "Invert
        // PDF" as the tool to open.
        file.setMediaPath(MergeFilesTest.pdf(new File(dir, "dark.pdf"), 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.example.more_tools.activity.MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", "Invert PDF").putExtra("FILE FOR OPERATION", file);
        Activity tools = Robolectric.buildActivity(com.example.more_tools.activity.MainActivity.class, intent).setup().get();
        // A fake share target is registered with the shadow package manager. Its filter takes
        // ACTION_SEND_MULTIPLE of any type with CATEGORY_DEFAULT, which implicit activity starts
        // require.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(tools.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(tools.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);

        // Running the tool leads to the result fragment whose grid lists share targets.
        tools.findViewById(R.id.toolActionButton).performClick();
        RecyclerView grid = null;
        // Polls until the result fragment exists and its grid has an adapter. The fragment list is
        // rescanned each pass because the fragment is added later.
        for (int i = 0; i < 500 && (grid == null || grid.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) tools).getSupportFragmentManager().getFragments()) {
                if (f instanceof PdfShareGenericFragment) grid = f.requireView().findViewById(R.id.recyclerView);
            }
        }
        // The grid is measured and laid out by hand so its first tile gets a view holder;
        // otherwise the lookup below returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // WhatsApp, the first tile

        Intent shared = shadowOf(tools).getNextStartedActivity();
        // The share must keep the multi-file action and be addressed to the chosen target's
        // package.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
    }

    /** FileProvider keeps the roots it first resolved in a static map; each test here has other folders. */
    @After
    public void forgetProviderRoots() throws Exception {
        // The private static map is read through reflection; get(null) works because the field is
        // static.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theOnScreenBackButtonClosesTheResultScreen() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        String path = MergeFilesTest.pdf(new File(dir, "back.pdf"), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFShareActivity.class)
                .putExtra("file_path", path)
                .putExtra("operation_name", "IMG To PDF");
        Activity activity = Robolectric.buildActivity(PDFShareActivity.class, intent).setup().get();
        // Idling lets work posted during setup run before the back button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.backButton).performClick();
        // The on-screen button must finish the activity.
        assertTrue(activity.isFinishing());
    }
}
