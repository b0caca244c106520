/*
 * Each test opens FolderDetailsActivity on a new storage folder through openFolder. That helper
 * writes the named files, waits for the fragment's list and lays the RecyclerView out so view
 * holders exist at each adapter position. Position 0 is a header and the file rows follow, so a
 * folder of n files gives n + 1 items. Selection is driven by a long press followed by taps on
 * rows. Delete runs through CallbackDispatcher(frag, 0).invoke(true), and the type filter through
 * MultiActionCallback with a FormatItem.
 */
package app.folder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.filemanager.ui.activity.FolderDetailsActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A folder's files are listed; a long press starts the selection, a tap adds to it, delete removes the chosen files. */
@RunWith(RobolectricTestRunner.class)
public class FolderFilesFragmentTest {
    @Test
    public void folderSelectTwoAndDelete() throws Exception {
        FolderFilesFragment frag = openFolder("FolderT", "a.txt", "b.pdf", "c.txt");
        File dir = new File(Environment.getExternalStorageDirectory(), "FolderT");
        RecyclerView rv = frag.recyclerView;
        // A long press on the first file row starts the action mode; the tap that follows adds the
        // second file row to the choice.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, frag.selectedFiles.size());
        assertNotNull(frag.actionMode);
        // Runs the delete of the two chosen files; the rows go once the fragment reloads, so the
        // test waits for 2 items: the header and the one file left.
        new app.folder.CallbackDispatcher(frag, 0).invoke(true);
        DocReaderMainActivityTest.await(() -> frag.adapter.getItemCount() == 2);
        // Only the file that was not chosen stays on storage.
        assertEquals(1, dir.listFiles().length);
    }

    /** The action bar offers rename and details for exactly one chosen file (the menu is prepared from the current choice). */
    @Test
    public void renameAndDetailsFollowTheChoice() throws Exception {
        FolderFilesFragment frag = openFolder("FolderR", "a.txt", "b.txt");
        FolderDetailsActivity act = (FolderDetailsActivity) frag.requireActivity();
        RecyclerView rv = frag.recyclerView;
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // The menu is read once and checked again after the next tap, so its items must be updated
        // in place as the choice changes.
        android.view.Menu menu = frag.actionMode.getMenu();
        assertTrue(menu.findItem(com.app.filemanager.R.id.rename).isVisible());
        assertTrue(menu.findItem(com.app.filemanager.R.id.details).isVisible());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Two files are chosen, so rename no longer applies, and since both of the folder's files
        // are chosen, the select-all item offers deselect all.
        assertFalse(menu.findItem(com.app.filemanager.R.id.rename).isVisible());
        assertEquals(act.getString(com.app.filemanager.R.string.deselect_all), menu.findItem(com.app.filemanager.R.id.select_all).getTitle().toString());
    }

    /** A type filter that matches nothing, then "All": the whole list is shown again. */
    @Test
    public void allAfterAnEmptyFilterShowsTheListAgain() throws Exception {
        FolderFilesFragment frag = openFolder("FolderA", "a.txt");
        FolderDetailsActivity act = (FolderDetailsActivity) frag.requireActivity();
        android.widget.PopupWindow popup = new android.widget.PopupWindow(act);
        // Filter 1 (Images) matches nothing in a folder holding only a.txt, so the empty view
        // shows.
        new app.callbacks2.MultiActionCallback(0, act, popup).invoke(new com.galrifen.documentreaderapp.ui.model.FormatItem(1, "Images", 0));
        assertEquals(View.VISIBLE, frag.emptyView.getVisibility());
        // Filter 0 (All) brings back the header and the one file row, 2 items.
        new app.callbacks2.MultiActionCallback(0, act, popup).invoke(new com.galrifen.documentreaderapp.ui.model.FormatItem(0, "All", 0));
        assertEquals(View.VISIBLE, frag.recyclerView.getVisibility());
        assertEquals(View.GONE, frag.emptyView.getVisibility());
        assertEquals(2, frag.adapter.getItemCount());
    }

    /** After a delete, choosing every file left offers "deselect all". */
    @Test
    public void selectAllCountsTheFilesLeftAfterADelete() throws Exception {
        FolderFilesFragment frag = openFolder("FolderS", "a.txt", "b.txt");
        FolderDetailsActivity act = (FolderDetailsActivity) frag.requireActivity();
        RecyclerView rv = frag.recyclerView;
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        new app.folder.CallbackDispatcher(frag, 0).invoke(true);
        // 2 items: the header and the file left after the first file row was deleted.
        DocReaderMainActivityTest.await(() -> frag.adapter.getItemCount() == 2);
        // Laid out again so the rows rebound after the delete have holders at their new positions.
        rv.layout(0, 0, 1000, 2000);
        // Choosing the one file left chooses all files, 1 of 1, so the title must be deselect all,
        // not counted against the two files there were before.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        android.view.Menu menu = frag.actionMode.getMenu();
        assertEquals(act.getString(com.app.filemanager.R.string.deselect_all), menu.findItem(com.app.filemanager.R.id.select_all).getTitle().toString());
    }

    /** Opens the folder screen on a new folder of storage holding the named files, once its list (a header and a row a file) is laid out. */
    private static FolderFilesFragment openFolder(String name, String... files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        for (String file : files) {
            // Each file holds its first letter, so none is empty.
            Files.write(new File(dir, file).toPath(), file.substring(0, 1).getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderDetailsActivity.class).putExtra("folder_path", dir.getPath());
        FolderDetailsActivity act = Robolectric.buildActivity(FolderDetailsActivity.class, intent).setup().get();
        FolderFilesFragment frag = (FolderFilesFragment) act.getSupportFragmentManager().findFragmentById(com.app.filemanager.R.id.folder_container);
        // Waits for the list plus the header row before any holder is touched.
        DocReaderMainActivityTest.await(() -> frag.mediaList != null && frag.adapter.getItemCount() == files.length + 1);
        RecyclerView rv = frag.recyclerView;
        // Measured and laid out at exactly 1000 by 2000 so holders exist for the rows the tests
        // look up by position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return frag;
    }
}
