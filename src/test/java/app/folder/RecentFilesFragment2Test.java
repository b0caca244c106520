package app.folder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.share2.MainActivityCallback;
import cache.DocListCache;
import com.app.filemanager.FetchFileManager;
import com.app.filemanager.adapter.SectionAdapter;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

        // The manifest's Picasso provider: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // As MainActivity.onCreate starts it
        FetchFileManager.startFileManagerFetching(host, new com.galrifen.documentreaderapp.ui.activity.FetchCallback());
        RecentFilesFragment2 fragment = new RecentFilesFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DocReaderMainActivityTest.await(() -> FetchFileManager.getFetchJob().isCompleted() && fragment.adapter != null);

        assertEquals(2, fragment.adapter.sections.size());
        assertEquals("Work", fragment.adapter.sections.get(0).name);
        assertEquals("Holiday", fragment.adapter.sections.get(1).name);

        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView items = ((SectionAdapter.SectionHolder) list.findViewHolderForAdapterPosition(0)).recyclerView;
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(letter.getAbsolutePath(), DocListCache.selectedFile.getMediaPath());
    }
}
