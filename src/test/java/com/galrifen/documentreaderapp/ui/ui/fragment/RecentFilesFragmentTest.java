package com.galrifen.documentreaderapp.ui.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cache.DocListCache;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import com.galrifen.documentreaderapp.ui.adapter.RecentFilesAdapter;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import v3.FileStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job D2: files in the history and the cache are listed; a tap opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragmentTest {
    @Test
    public void recentListsHistoryAndTapOpensReader() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<MediaData> all = new ArrayList<>();
        String[][] files = {{"x.pdf", "application/pdf"}, {"y.txt", "text/plain"}, {"z.txt", "text/plain"}};
        for (String[] f : files) {
            File file = new File(ctx.getCacheDir(), f[0]);
            Files.write(file.toPath(), "1".getBytes());
            MediaData m = new MediaData();
            m.setMediaPath(file.getPath()); m.setMediaTitle(f[0]); m.setMediaMimeType(f[1]);
            all.add(m);
        }
        DocListCache.allDocs = all;
        new FileStore(ctx).addToHistory(all.get(0).getMediaPath(), "Opened", false, true);
        new FileStore(ctx).addToHistory(all.get(1).getMediaPath(), "Opened", false, true);
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentFilesFragment frag = new RecentFilesFragment();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        DocReaderMainActivityTest.await(() -> frag.getAdapter() != null && frag.getAdapter().getFiles().size() == 2);
        RecyclerView rv = frag.getBinding().recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // row 0 is the junk x.pdf (read as locked), row 1 the ad row, row 2 y.txt
        ((RecentFilesAdapter.FileViewHolder) rv.findViewHolderForAdapterPosition(2)).itemLayout.performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
    }
}
