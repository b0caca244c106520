/*
 * Checks RecentFilesAdapter by building every row by hand, without a RecyclerView: for each
 * position it asks the view type, creates a holder on a throwaway FrameLayout and binds it. File
 * rows have view type 0, and the other types are the adapter's ad rows, which the tag callback
 * fills with an empty View. The files helper supplies the data as empty text files in the cache
 * dir. A second test fixes the date shown for a file whose last-viewed time is zero.
 */
package com.galrifen.documentreaderapp.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recent list shows every file between its ad rows. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesAdapterTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void everyFileHasARowWhateverTheCount() throws Exception {
        // Each count gets a fresh adapter. A file dropped, duplicated or moved at any of these
        // sizes breaks the name comparison below.
        for (int count : new int[] {2, 11, 12, 22, 23, 34}) {
            ArrayList<MediaData> files = files(count);
            List<MediaData> opened = new ArrayList<>();
            // The second callback records its argument in opened, so the test can check that each
            // click reports the file of its own row.
            RecentFilesAdapter adapter = new RecentFilesAdapter(activity, files,
                    (file, index) -> Unit.INSTANCE,
                    file -> { opened.add(file); return Unit.INSTANCE; },
                    file -> Unit.INSTANCE,
                    tag -> new View(activity), "All");
            FrameLayout parent = new FrameLayout(activity);
            List<String> shown = new ArrayList<>();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                int type = adapter.getItemViewType(position);
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
                adapter.onBindViewHolder(holder, position);
                // Only type-0 rows are file rows. Their name view is read, and their parent view
                // is clicked to fire the recording callback.
                if (type == 0) {
                    shown.add(((TextView) holder.itemView.findViewById(R.id.tvFileName)).getText().toString());
                    holder.itemView.findViewById(R.id.parent).performClick();
                }
            }
            List<String> names = new ArrayList<>();
            for (MediaData file : files) names.add(new File(file.getMediaPath()).getName());
            // The rows must show every file name in list order, and the clicks must hand back the
            // same MediaData objects in the same order.
            assertEquals("rows for " + count + " files", names, shown);
            assertEquals(files, opened);
        }
    }

    /**
     * Creates count empty .txt files named note0, note1 and so on. Each last-viewed time is
     * 1,000,000 plus the file's index, so no two files share a time.
     */
    private ArrayList<MediaData> files(int count) throws Exception {
        ArrayList<MediaData> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(activity.getCacheDir(), "note" + i + ".txt");
            file.createNewFile();
            MediaData data = new MediaData();
            data.setMediaPath(file.getPath());
            data.setMediaMimeType("text/plain");
            data.setLastViewed(1_000_000L + i);
            files.add(data);
        }
        return files;
    }

    @Test
    public void aNeverViewedFileShowsTodayWestOfUtc() throws Exception {
        // The default time zone is JVM-wide, so it is saved here and restored in finally to keep
        // it from leaking into later tests.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // New York lies west of UTC, so the local date of time zero there is a day earlier than in
        // UTC. The adapter must still show today's date rather than that day.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            ArrayList<MediaData> files = files(1);
            files.get(0).setLastViewed(0L);
            RecentFilesAdapter adapter = new RecentFilesAdapter(activity, files, (file, index) -> Unit.INSTANCE,
                    file -> Unit.INSTANCE, file -> Unit.INSTANCE, tag -> new View(activity), "All");
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, 0);
            // The expected text is today's date in dd/MM/yyyy, formatted in the same default zone
            // as the adapter.
            String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(new java.util.Date());
            assertEquals(today, ((RecentFilesAdapter.FileViewHolder) holder).fileDate.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
