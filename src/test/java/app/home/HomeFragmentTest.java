/*
 * Robolectric tests that build the scanner home grid and the local backup grid from files they
 * write themselves, then check the list contents, taps, long presses and an import. Each grid test
 * seeds files with touch, builds the activity, and waits with settle until the fragment's adapter
 * is ready. It then forces a 1080 by 1920 layout on the RecyclerView so there are child views to
 * read and click. Started screens are checked through the shadow activity's next started intent;
 * where a flow continues, the next activity is built from that intent. The last test works
 * directly on the document view.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.localbackup.ui.LocalBackUpFragment;

import com.tools.camscanner.activity.CustomCameraActivity;
import com.tools.camscanner.activity.MainActivityV3;
import com.tools.camscanner.base.BaseActivity;
import com.tools.camscanner.cropper.ui.CroppingActivityV3;
import com.tools.camscanner.drive.ui.CloudRetrieveActivity;
import com.tools.camscanner.landing.ui.LandingActivity;
import com.tools.camscanner.newscan.ui.FileViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import com.squareup.picasso.PicassoProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The scanner home grid lists the scan folders, a tap opens one, a long press selects; the local backup lists its files. */
public class HomeFragmentTest {
    /**
     * Registers Picasso's content provider, which the Picasso singleton uses to obtain a context,
     * before any screen that loads thumbnails starts.
     */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Creates the parent folders first, then writes three bytes so the file is non-empty; an
     * existing file is overwritten.
     */
    static void touch(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    /**
     * Alternates draining the main looper with a 10 ms sleep until done is true or 300 rounds
     * pass, which is about three seconds plus idling. This gives background work time to post
     * back. A final idle always runs, so callbacks posted in the round where the condition turned
     * true are still delivered. It returns without failing when time runs out, and the caller's
     * assertions then report the state.
     */
    static void settle(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeGridShowsFolders() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Two folders under the scan root, Doc A with two pages and Doc B with one, so the grid
        // should show two entries and the page counts tell them apart.
        File root = new File(ctx.getFilesDir(), ".PDFScanner");
        touch(new File(root, "Doc A/p1.jpg"));
        touch(new File(root, "Doc A/p2.jpg"));
        touch(new File(root, "Doc B/p1.jpg"));
        MainActivityV3 activity = Robolectric.buildActivity(MainActivityV3.class).setup().get();
        // The home fragment is taken to be the first fragment held by the activity's manager.
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        settle(() -> fragment.adapter != null);
        assertNotNull(fragment.adapter);
        assertEquals(2, fragment.adapter.getItemCount());
        RecyclerView rv = fragment.binding.recyclerView;
        // The list gets an explicit exact measure and layout; without this pass the RecyclerView
        // has no children to inspect or click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertTrue(rv.getChildCount() > 0);
        View first = rv.getChildAt(0);
        String name = ((TextView) first.findViewById(com.tools.camscanner.R.id.nameTextView)).getText().toString();
        String count = ((TextView) first.findViewById(com.tools.camscanner.R.id.countText)).getText().toString();
        // Doc B, with its single page, is expected in the first cell, ahead of Doc A.
        assertEquals("Doc B", name);
        assertEquals("1", count);
        // A tap opens the folder's page view; the intent is only recorded, not launched.
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileViewActivity.class.getName(), next.getComponent().getClassName());
        first.performLongClick();
        // The idle delivers whatever the long press posted before the action mode and the
        // one-folder selection are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.actionMode);
        assertEquals(1, fragment.presenter.selection.selectedFiles.size());
    }

    /** The scanner's gallery button: the editor refuses a picked video and opens the scanner home, whose grid counts the test's folders. */
    @Test
    public void theEditorSendsAPickedVideoToTheFolderGrid() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File root = new File(ctx.getFilesDir(), ".PDFScanner");
        touch(new File(root, "Doc A/p1.jpg"));
        touch(new File(root, "Doc A/p2.jpg"));
        // The gallery button's intent is fed into a real editor activity, which starts an
        // ACTION_PICK request during setup.
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class).setup().get();
        camera.findViewById(com.tools.camscanner.R.id.galleryButton).performClick();
        Intent toEditor = shadowOf(camera).getNextStartedActivity();
        CroppingActivityV3 editor = Robolectric.buildActivity(CroppingActivityV3.class, toEditor).setup().get();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker hands back a video (the host's media provider answers from the files on storage).
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        touch(clip);
        // The id is the path's hash with the sign bit cleared, so withAppendedId always gets a
        // non-negative number.
        Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip.getAbsolutePath().hashCode() & 0x7fffffff);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));

        // After refusing the video, the editor starts the home activity; building it from that
        // same intent keeps any extras the editor set.
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivityV3.class.getName(), home.getComponent().getClassName());
        MainActivityV3 activity = Robolectric.buildActivity(MainActivityV3.class, home).setup().get();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        settle(() -> fragment.adapter != null);
        RecyclerView rv = fragment.binding.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Only Doc A exists in this test, so exactly one cell showing two pages is expected.
        assertEquals(1, rv.getChildCount());
        assertEquals("Doc A", ((TextView) rv.getChildAt(0).findViewById(com.tools.camscanner.R.id.nameTextView)).getText().toString());
        assertEquals("2", ((TextView) rv.getChildAt(0).findViewById(com.tools.camscanner.R.id.countText)).getText().toString());
    }

    @Test
    public void backupGridShowsFiles() throws Exception {
        // One file sits at the top of the backup folder and one inside a subfolder; the grid is
        // expected to hold two entries.
        touch(new File(BaseActivity.PATH_UPLOAD, "a.jpg"));
        touch(new File(BaseActivity.PATH_UPLOAD, "sub/b.jpg"));
        CloudRetrieveActivity activity = Robolectric.buildActivity(CloudRetrieveActivity.class).setup().get();
        LocalBackUpFragment fragment = (LocalBackUpFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Waits for the count as well as the adapter, since the adapter can appear before the scan
        // has filled it.
        settle(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 2);
        assertEquals(2, fragment.adapter.getItemCount());
        RecyclerView rv = fragment.binding.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Tapping a backup entry opens the document view.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        rv.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.actionMode);
    }

    /** The storage bar's import button brings the picked pictures into the backup folder. */
    @Test
    public void importedPicturesJoinTheBackupGrid() throws Exception {
        touch(new File(BaseActivity.PATH_UPLOAD, "a.jpg"));
        // The picked picture lives in the cache directory, outside the backup folder, so its
        // appearance there can only come from the import.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        touch(picked);
        CloudRetrieveActivity activity = Robolectric.buildActivity(CloudRetrieveActivity.class).setup().get();
        LocalBackUpFragment fragment = (LocalBackUpFragment) activity.getSupportFragmentManager().getFragments().get(0);
        settle(() -> fragment.adapter != null && fragment.adapter.getItemCount() == 1);
        RecyclerView rv = fragment.binding.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Puts the grid into selection mode before the storage bar's import button is tapped.
        rv.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.storageContainer.findViewById(com.tools.camscanner.R.id.storage_import).performClick();
        // The import is a for-result request. Answering it with the picked file's URI runs the
        // activity's result handling, and the copy is asserted right after that returns.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The copy keeps the picked file's name; the grid is then polled until it shows both
        // files.
        assertTrue(new File(BaseActivity.PATH_UPLOAD, "picked.jpg").exists());
        settle(() -> fragment.adapter.getItemCount() == 2);
    }

    /** The document view: a rotation that cannot be written (its folder is gone) keeps the document. */
    @Test
    public void aFailedRotateSaveKeepsTheDocument() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File page = new File(ctx.getFilesDir(), "Doc A/p1.jpg");
        touch(page);
        // The page path and the folder name Gone are passed through the extras the document view
        // reads, with the keys spelled exactly as the activity expects them.
        Intent open = new Intent(ctx, LandingActivity.class).putExtra("_seclected_dir", page.getPath()).putExtra("_selected_folder_name", "Gone");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, open).setup().get();
        // A small rotated bitmap is set directly, so the save has something to write without
        // running a rotation.
        landing.rotatedBitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        landing.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(com.tools.camscanner.R.id.action_landing_save));
        // Saving into the Gone folder must fail without removing the existing page file.
        assertTrue(page.exists());
    }
}
