package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.share2.MainActivityCallback;
import app.sheets.ConfirmDeleteDialog;
import cache.DocListCache;
import com.app.filemanager.R;
import com.app.filemanager.FetchFileManager;
import com.app.filemanager.adapter.SectionAdapter;
import com.app.filemanager.ui.activity.ChatMessageDeleteActivity;
import com.app.filemanager.ui.activity.VideoActivityWhats;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Job F1: the storage scan the home screen starts gives one section per top folder, newest first; a tapped document opens in the reader. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragment2Test {
    /** Nothing in the app adds the fragment: a bare host with the callback it asks for. */
    public static class Host extends FragmentActivity implements MainActivityCallback {
    }

    @Test
    public void twoFoldersGiveTwoSectionsAndADocumentOpens() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File sea = new File(root, "Holiday/sea.jpg");
        File letter = new File(root, "Work/letter.docx");
        for (File file : new File[]{sea, letter}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "x".getBytes());
        }
        sea.setLastModified(1_000_000L);
        letter.setLastModified(2_000_000L);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecentFilesFragment2 fragment = scan(host);

        assertEquals(2, fragment.adapter.sections.size());
        assertEquals("Work", fragment.adapter.sections.get(0).name);
        assertEquals("Holiday", fragment.adapter.sections.get(1).name);

        tapFirstItem(fragment);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(letter.getAbsolutePath(), DocListCache.selectedFile.getMediaPath());
    }

    /** Job F3: a tapped video plays in VideoActivityWhats, and its delete, once confirmed, removes the file. */
    @Test
    public void aTappedVideoPlaysAndItsDeleteRemovesTheFile() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "x".getBytes());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        tapFirstItem(scan(host));

        Intent started = shadowOf(host).getNextStartedActivity();
        VideoActivityWhats video = Robolectric.buildActivity(VideoActivityWhats.class, started).setup().get();
        assertEquals("clip.mp4", ((TextView) video.findViewById(R.id.video_name)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) video.videoLayout.getChildAt(0));
        assertEquals(clip.getAbsolutePath(), player.getVideoURIString());

        video.deleteLayout.performClick();
        ChatMessageDeleteActivity confirm = Robolectric.buildActivity(ChatMessageDeleteActivity.class, shadowOf(video).getNextStartedActivity()).setup().get();
        DialogFragment sheet = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag(ConfirmDeleteDialog.class.getSimpleName());
        sheet.requireDialog().findViewById(com.galrifen.documentreaderapp.R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(clip.exists());
        assertTrue(video.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
    }

    /** Starts the scan as MainActivity.onCreate does, adds the fragment and waits for its sections. */
    static RecentFilesFragment2 scan(Host host) throws InterruptedException {
        // The manifest's Picasso provider: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        FetchFileManager.startFileManagerFetching(host, new com.galrifen.documentreaderapp.ui.activity.FetchCallback());
        RecentFilesFragment2 fragment = new RecentFilesFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DocReaderMainActivityTest.await(() -> FetchFileManager.getFetchJob().isCompleted() && fragment.adapter != null);
        return fragment;
    }

    /** Lays the list out and taps the first item of the first section. */
    static void tapFirstItem(RecentFilesFragment2 fragment) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView items = ((SectionAdapter.SectionHolder) list.findViewHolderForAdapterPosition(0)).recyclerView;
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
    }
}
