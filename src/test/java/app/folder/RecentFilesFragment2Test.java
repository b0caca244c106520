/*
 * Drives the real app. home() starts the launcher activity, idles until the splash starts
 * MainActivity, finds RecentFilesFragment2 among the dashboard's child fragments and waits for the
 * FetchFileManager job, so every file a test needs must be written before home() is called.
 * tapFirstItem lays the outer list out and clicks item 0 of one section's inner list. paths reads
 * the first section's media paths, which the delete tests compare after passing the viewer's
 * result back to the home activity. The video and image viewers are built by hand from the intents
 * the home screen started, with the Picasso and media providers registered first.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.camera.core.impl.Z_2;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.RecentFolder;
import app.sheets.ConfirmDeleteDialog;
import cache.DocListCache;
import com.app.filemanager.R;
import com.app.filemanager.FetchFileManager;
import com.app.filemanager.adapter.SectionAdapter;
import com.app.filemanager.ui.activity.ChatMessageDeleteActivity;
import com.app.filemanager.ui.activity.VideoActivityWhats;
import com.app.filemanager.ui.activity.ZoomCollageActivity;
import com.app.filemanager.utils.RecyclerViewType;
import com.android.providers.media.MediaProvider;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import com.galrifen.documentreaderapp.ui.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.activity.MainActivityTest;
import com.galrifen.documentreaderapp.ui.fragment.DashboardFragment;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** From the launcher, the home screen shows the storage scan as one section per top folder, newest first; a tapped
 * picture opens in the image viewer, a tapped document in the reader. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragment2Test {
    /**
     * Runs before each test and ahead of any activity, so the storage scan that home() starts sees
     * the state these two helpers set up.
     */
    @Before
    public void allFilesAccess() throws Exception {
        new MainActivityTest().allFilesAccess();
        new DocReaderMainActivityTest().forgetProviderRoots();
    }

    @Test
    public void twoFoldersGiveTwoSectionsAndAPictureAndADocumentOpen() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File sea = new File(root, "Holiday/sea.jpg");
        File letter = new File(root, "Work/letter.docx");
        for (File file : new File[]{sea, letter}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "x".getBytes());
        }
        // Work/letter.docx is newer (2,000,000 ms against 1,000,000), so its section sorts first:
        // Work at 0, Holiday at 1.
        sea.setLastModified(1_000_000L);
        letter.setLastModified(2_000_000L);

        RecentFilesFragment2 fragment = home();
        Activity host = fragment.requireActivity();
        assertEquals(2, fragment.adapter.sections.size());
        assertEquals("Work", fragment.adapter.sections.get(0).name);
        assertEquals("Holiday", fragment.adapter.sections.get(1).name);

        // Section 1 is Holiday, so its first item is sea.jpg, which opens in ZoomCollageActivity.
        tapFirstItem(fragment, 1);
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(ZoomCollageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(List.of(sea.getAbsolutePath()), Z_2.c().a);
        // Registered before the viewer is built, since Robolectric installs no providers by
        // itself.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ZoomCollageActivity zoom = Robolectric.buildActivity(ZoomCollageActivity.class, viewer).setup().get();
        // Runs the viewer's posted work so its action bar title is set before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // 1/1: the first of the one picture in Holiday.
        assertEquals("1/1", String.valueOf(zoom.getSupportActionBar().getTitle()));

        // Section 0 is Work; its letter.docx opens in DocReaderMainActivity, and
        // DocListCache.selectedFile then holds that file.
        tapFirstItem(fragment, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(letter.getAbsolutePath(), DocListCache.selectedFile.getMediaPath());
    }

    /** A tapped video plays in VideoActivityWhats, and its delete, once confirmed, removes the file. */
    @Test
    public void aTappedVideoPlaysAndItsDeleteRemovesTheFile() throws Exception {
        // This is the only file on storage, so it is item 0 of section 0.
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "x".getBytes());
        RecentFilesFragment2 fragment = home();
        tapFirstItem(fragment, 0);

        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The video screen is built from the intent that the tap started.
        VideoActivityWhats video = Robolectric.buildActivity(VideoActivityWhats.class, started).setup().get();
        assertEquals("clip.mp4", ((TextView) video.findViewById(R.id.video_name)).getText().toString());
        // The VideoView is the first child of videoLayout; its shadow reports the URI it was
        // given, which is the file's absolute path.
        ShadowVideoView player = shadowOf((VideoView) video.videoLayout.getChildAt(0));
        assertEquals(clip.getAbsolutePath(), player.getVideoURIString());

        // Delete starts ChatMessageDeleteActivity; its confirm sheet is found by the dialog
        // class's simple name used as tag, and its positive button confirms.
        video.deleteLayout.performClick();
        ChatMessageDeleteActivity confirm = Robolectric.buildActivity(ChatMessageDeleteActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        DialogFragment sheet = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag(ConfirmDeleteDialog.class.getSimpleName());
        sheet.requireDialog().findViewById(com.galrifen.documentreaderapp.R.id.positive_button).performClick();
        // Idling lets the delete and the result finish before the file, the finishing state and
        // RESULT_OK are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(clip.exists());
        assertTrue(video.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
    }

    /** Save on the video screen copies the video into the screen's own folder, shares it, and the copy goes with the screen. */
    @Test
    public void aSavedVideoIsCopiedUntilTheScreenCloses() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "x".getBytes());
        RecentFilesFragment2 fragment = home();
        tapFirstItem(fragment, 0);
        // The controller is kept so the screen can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<VideoActivityWhats> controller =
                Robolectric.buildActivity(VideoActivityWhats.class, shadowOf(fragment.requireActivity()).getNextStartedActivity()).setup();
        VideoActivityWhats video = controller.get();

        video.saveLayout.performClick();

        // One copy was made, and it holds the clip's single byte x.
        assertEquals(1, video.copiedPaths.size());
        File copy = new File(video.copiedPaths.get(0));
        assertEquals("x", new String(Files.readAllBytes(copy.toPath())));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(video).getNextStartedActivity().getAction());
        // Destroying the screen must delete the copy it made.
        controller.destroy();
        assertFalse(copy.exists());
    }

    /** After a swipe, a delete from the image viewer's menu and then two in one visit from its bottom button, the section lists only the pictures still on storage. */
    @Test
    public void deletesInTheImageViewerLeaveTheSectionWithThePicturesOnStorage() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        File moon = new File(pictures, "moon.png"), sun = new File(pictures, "sun.jpg"), star = new File(pictures, "star.png"), comet = new File(pictures, "comet.png");
        // modified drops by 1,000,000 before each set, giving moon 3,000,000, sun 2,000,000, star
        // 1,000,000 and comet 0; newest first they are moon, sun, star, comet in the one Pictures
        // section.
        long modified = 4_000_000L;
        for (File file : new File[]{moon, sun, star, comet}) {
            Files.write(file.toPath(), "x".getBytes());
            file.setLastModified(modified -= 1_000_000L);
        }
        RecentFilesFragment2 fragment = home();
        Activity host = fragment.requireActivity();
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        // Item 0 is moon; the swipe to position 1 makes sun current, so the menu delete removes
        // sun.
        tapFirstItem(fragment, 0);
        Intent viewer = shadowOf(host).getNextStartedActivity();
        ZoomCollageActivity zoom = Robolectric.buildActivity(ZoomCollageActivity.class, viewer).setup().get();
        zoom.viewPager.setCurrentItem(1);
        shadowOf(zoom).clickMenuItem(R.id.action_image_delete);
        ChatMessageDeleteActivity confirm = Robolectric.buildActivity(ChatMessageDeleteActivity.class, shadowOf(zoom).getNextStartedActivity()).setup().get();
        DialogFragment sheet = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag(ConfirmDeleteDialog.class.getSimpleName());
        sheet.requireDialog().findViewById(com.galrifen.documentreaderapp.R.id.positive_button).performClick();
        // One second of idle time lets the delete and the screen's result settle before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sun.exists());
        // The viewer's result is passed back to the home activity before the section is read
        // again.
        shadowOf(host).receiveResult(viewer, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        assertEquals(List.of(moon.getPath(), star.getPath(), comet.getPath()), paths(fragment));

        // Item 0 is moon again; the first bottom delete removes moon and leaves star current, and
        // the second removes star, both in one visit.
        tapFirstItem(fragment, 0);
        viewer = shadowOf(host).getNextStartedActivity();
        zoom = Robolectric.buildActivity(ZoomCollageActivity.class, viewer).setup().get();
        zoom.findViewById(R.id.b_delete).performClick();
        zoom.findViewById(R.id.b_delete).performClick();
        assertFalse(moon.exists() || star.exists());
        shadowOf(host).receiveResult(viewer, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        // Only comet is left in the section.
        assertEquals(List.of(comet.getPath()), paths(fragment));
    }

    /**
     * The paths of the first section's items, in the adapter's order.
     */
    static List<String> paths(RecentFilesFragment2 fragment) {
        return fragment.adapter.sections.get(0).mediaList.stream().map(media -> media.getMediaPath()).collect(java.util.stream.Collectors.toList());
    }

    /** Starts the app from the launcher, follows the splash to the home screen and waits for its scan in the dashboard's sections. */
    static RecentFilesFragment2 home() throws Exception {
        // The manifest's Picasso provider: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A launcher intent limited to this app's package, so the first match is the app's own
        // launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        // Built by class name, so the test follows whatever activity the manifest marks as
        // launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent).setup().get();
        // Idles one second at a time, up to 20 steps, until the splash has started its next
        // activity.
        for (int i = 0; i < 20 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // MainActivity is built from the intent the splash started, then idled so its navigation
        // sets up its fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // First the nav host, then the dashboard as its primary navigation fragment, then the
        // sections fragment in recent_sections.
        NavHostFragment nav = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(com.galrifen.documentreaderapp.R.id.navHostFragment);
        DashboardFragment dashboard = (DashboardFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        RecentFilesFragment2 fragment = (RecentFilesFragment2) dashboard.getChildFragmentManager().findFragmentById(com.galrifen.documentreaderapp.R.id.recent_sections);
        // The scan job must be done and the adapter set before the sections are read.
        DocReaderMainActivityTest.await(() -> FetchFileManager.getFetchJob().isCompleted() && fragment.adapter != null);
        return fragment;
    }

    /** Lays the list out and taps the first item of the given section. */
    static void tapFirstItem(RecentFilesFragment2 fragment, int section) {
        RecyclerView list = fragment.recyclerView;
        // Measured and laid out at exactly 1000 by 2000, so the section rows and their holders
        // exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Each section row holds its own inner RecyclerView of items; the position section picks
        // the row.
        RecyclerView items = ((SectionAdapter.SectionHolder) list.findViewHolderForAdapterPosition(section)).recyclerView;
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** A section row the list reuses for a section without items shows none of the former section's. */
    @Test
    public void aReusedSectionRowShowsNoItemsOfTheFormerSection() {
        // The adapter is built bare, outside any fragment, with a plain activity as context and
        // the grid view type.
        SectionAdapter adapter = new SectionAdapter();
        adapter.context = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.viewType = RecyclerViewType.GRID;
        RecentFolder full = new RecentFolder(), emptied = new RecentFolder();
        full.mediaList = List.of(new MediaData());
        emptied.mediaList = new ArrayList<>();
        adapter.sections = List.of(full, emptied);
        // One holder is bound to the full section and then to the empty one, as the list does when
        // it reuses a row.
        SectionAdapter.SectionHolder row = (SectionAdapter.SectionHolder) adapter.createViewHolder(new FrameLayout(adapter.context), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // No adapter is left on the inner list, so none of the full section's items remain.
        assertNull(row.recyclerView.getAdapter());
    }

    /** After a delete from the image viewer's bottom button, a swipe counts only the pictures left. */
    @Test
    public void aSwipeAfterABottomDeleteCountsThePicturesLeft() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"moon.png", "sun.jpg", "star.png"}) {
            File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "x".getBytes());
            paths.add(file.getPath());
        }
        Z_2.c().a = paths;
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ZoomCollageActivity zoom = Robolectric.buildActivity(ZoomCollageActivity.class).setup().get();
        // The bottom delete removes the current picture and leaves two; the swipe to position 1
        // then shows the last of them.
        zoom.findViewById(R.id.b_delete).performClick();
        zoom.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // 2/2: position 2 of the two pictures left, not of the three there were.
        assertEquals("2/2", String.valueOf(zoom.getSupportActionBar().getTitle()));
    }

    /** "Set as" on a device with no app for it leaves the image viewer open. */
    @Test
    public void setAsWithNoAppForItKeepsTheViewerOpen() throws Exception {
        File sea = new File(Environment.getExternalStorageDirectory(), "Pictures/sea.jpg");
        sea.getParentFile().mkdirs();
        Files.write(sea.toPath(), "x".getBytes());
        Z_2.c().a = new ArrayList<>(List.of(sea.getPath()));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, as a device with no app for it would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ZoomCollageActivity zoom = Robolectric.buildActivity(ZoomCollageActivity.class).setup().get();
        shadowOf(zoom).clickMenuItem(R.id.action_image_set);
        // The viewer must handle the failed start and stay open.
        assertFalse(zoom.isFinishing());
    }
}
