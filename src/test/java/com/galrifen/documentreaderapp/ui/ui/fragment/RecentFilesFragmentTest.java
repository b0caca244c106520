/*
 * Fills DocListCache.allDocs and the history through FileStore.addToHistory. RecentFilesFragment
 * is then hosted alone in a bare AppCompatActivity, or reached through the home MainActivity's
 * bottom navigation. The tests check which files are listed and in what order, and which activity
 * a tap or the lock option starts. They also check that item menus and type filters close on
 * recreation, and that a detach and attach lists each file once. allFilesAccess grants all-files
 * access for tests that read the public Documents folder. Rows are measured and laid out by hand
 * so view holders exist before they are clicked.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.sheets.FileInfoDialog;

import cache.DocListCache;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import com.galrifen.documentreaderapp.ui.activity.MainActivity;
import com.galrifen.documentreaderapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.shadows.ShadowEnvironment;

/** Files in the history and the cache are listed, newest first; a tap opens the reader; the item menu's lock opens the password tool from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragmentTest {
    @Test
    public void recentListsHistoryAndTapOpensReader() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ArrayList<MediaData> all = new ArrayList<>();
        // Three files are written and cached, but only the first two are added to history below,
        // so the list must settle at two.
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
        // commitNow attaches the fragment synchronously, so its binding exists when the test reads
        // it.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        DocReaderMainActivityTest.await(() -> frag.getAdapter() != null && frag.getAdapter().getFiles().size() == 2);
        RecyclerView rv = frag.getBinding().recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // row 0 is the junk x.pdf (read as locked), row 1 the ad row, row 2 y.txt
        ((RecentFilesAdapter.FileViewHolder) rv.findViewHolderForAdapterPosition(2)).itemLayout.performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line still gets it.
        DocReaderMainActivityTest.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The host: the app's uid owns its package and has all-files access. */
    private static android.app.Application allFilesAccess() {
        // Adds an external storage folder for the public Documents path used by the tests below.
        ShadowEnvironment.addExternalDir("sdcard");
        android.app.Application ctx = RuntimeEnvironment.getApplication();
        // The app's uid is mapped to its package, since the app-ops mode set next is keyed by uid
        // and package name.
        shadowOf(ctx.getPackageManager()).setPackagesForUid(ctx.getApplicationInfo().uid, ctx.getPackageName());
        shadowOf((android.app.AppOpsManager) ctx.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.getApplicationInfo().uid, ctx.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        return ctx;
    }

    /** Three files opened in turn from the reader's list show newest first on the Recent tab's first showing. */
    @Test
    public void filesOpenedFromTheReadersListShowNewestFirst() throws Exception {
        allFilesAccess();
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "d2");
        dir.mkdirs();
        for (String name : new String[] {"first.pdf", "second.pdf", "third.pdf"}) DocReaderMainActivityTest.pdf(new File(dir, name), 1, false);
        // allDocs is cleared so the wait below only passes once the home screen has filled it
        // again from the files just made.
        DocListCache.allDocs = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DocReaderMainActivityTest.await(() -> DocListCache.allDocs != null);

        FileListFragment list = DocReaderMainActivityTest.pdfList();
        RecyclerView rows = list.getBinding().recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        java.util.List<String> newestFirst = new ArrayList<>();
        // Each opened path is inserted at index 0. After files 0, 1 and 2, the expected list is
        // [2, 1, 0], newest first.
        for (int i = 0; i < 3; i++) {
            newestFirst.add(0, list.getMediaList().get(i).getMediaPath());
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // The intent the row click started is used to set up a real reader, so each file is
            // actually opened in turn.
            Robolectric.buildActivity(DocReaderMainActivity.class, shadowOf(list.requireActivity()).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }

        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.recentFileFragment);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        RecentFilesFragment frag = (RecentFilesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits until the adapter's paths equal the expected order exactly; an empty or partial
        // list keeps waiting.
        DocReaderMainActivityTest.await(() -> {
            java.util.List<String> shown = new ArrayList<>();
            if (frag.getAdapter() != null) for (MediaData file : frag.getAdapter().getFiles()) shown.add(file.getMediaPath());
            return shown.equals(newestFirst);
        });
    }

    @Test
    public void lockInTheItemMenuOpensThePasswordToolFromTheHomeScreen() throws Exception {
        android.app.Application ctx = allFilesAccess();
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "plain.pdf");
        file.getParentFile().mkdirs();
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
            pdf.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            pdf.save(file);
        }
        MediaData m = new MediaData();
        m.setMediaPath(file.getPath()); m.setMediaTitle(file.getName()); m.setMediaMimeType("application/pdf");
        // List.of is immutable, so it is copied into an ArrayList before being stored.
        DocListCache.allDocs = new ArrayList<>(java.util.List.of(m));
        new FileStore(ctx).addToHistory(file.getPath(), "Opened", false, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.recentFileFragment);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        RecentFilesFragment frag = (RecentFilesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        DocReaderMainActivityTest.await(() -> frag.getAdapter() != null);
        RecyclerView rv = frag.getBinding().recyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Drains activities started so far, so the intent read after the lock click can only come
        // from it.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ((RecentFilesAdapter.FileViewHolder) rv.findViewHolderForAdapterPosition(0)).moreOptionIcon.performClick();
        // Runs the pending transaction that adds the FileInfoDialog, so the loop below can find
        // its view.
        frag.getChildFragmentManager().executePendingTransactions();
        for (androidx.fragment.app.Fragment f : frag.getChildFragmentManager().getFragments()) {
            if (f instanceof FileInfoDialog) f.requireView().findViewById(R.id.lockOption).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(com.example.more_tools.activity.MainActivity.class.getName(), started.getComponent().getClassName());
        // The tools screen must open its password tool, named by "FRAGMENT TO OPEN".
        assertEquals("Add password", started.getStringExtra("FRAGMENT TO OPEN"));
    }

    /** The type filter closes when rotation re-creates the screen. */
    @Test
    public void theTypeFilterClosesWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> screen = recentTabOnScreen();
        // Clicking the type label opens the filter sheet; the pending transaction is run so the
        // count sees it.
        recentTab(screen).getBinding().fileTypeText.performClick();
        recentTab(screen).getChildFragmentManager().executePendingTransactions();
        assertEquals(1, sheets(recentTab(screen)));

        // After recreation the tab is looked up again through recentTab, since the restored
        // instance replaces the old one.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sheets(recentTab(screen)));
    }

    /** A row's item menu closes when rotation re-creates the screen. */
    @Test
    public void theItemMenuClosesWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> screen = recentTabOnScreen();
        RecentFilesFragment frag = recentTab(screen);
        DocReaderMainActivityTest.await(() -> frag.getAdapter() != null);
        RecyclerView rv = frag.getBinding().recyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        ((RecentFilesAdapter.FileViewHolder) rv.findViewHolderForAdapterPosition(0)).moreOptionIcon.performClick();
        frag.getChildFragmentManager().executePendingTransactions();
        assertEquals(1, sheets(frag));

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sheets(recentTab(screen)));
    }

    /** A screen holding the Recent tab, with one text file in the history. */
    private static org.robolectric.android.controller.ActivityController<AppCompatActivity> recentTabOnScreen() throws Exception {
        // The history holds one text file, so the tab's list has exactly one row.
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        File file = new File(ctx.getCacheDir(), "turned.txt");
        Files.write(file.toPath(), "1".getBytes());
        MediaData m = new MediaData();
        m.setMediaPath(file.getPath()); m.setMediaTitle("turned.txt"); m.setMediaMimeType("text/plain");
        DocListCache.allDocs = new ArrayList<>(java.util.List.of(m));
        new FileStore(ctx).addToHistory(file.getPath(), "Opened", false, true);
        org.robolectric.android.controller.ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow makes the fragment available through findFragmentById as soon as this returns.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecentFilesFragment()).commitNow();
        return screen;
    }

    private static RecentFilesFragment recentTab(org.robolectric.android.controller.ActivityController<AppCompatActivity> screen) {
        // The fragment is looked up by container each call, so after recreate() the restored
        // instance is returned.
        return (RecentFilesFragment) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The type filters and item menus the tab holds. */
    private static int sheets(RecentFilesFragment frag) {
        // Counts both sheet kinds together, so either one left open after recreation makes the
        // count non-zero.
        int sheets = 0;
        for (androidx.fragment.app.Fragment f : frag.getChildFragmentManager().getFragments()) {
            if (f instanceof FileInfoDialog || f instanceof RecentTypeFilterBottomSheetFragment) sheets++;
        }
        return sheets;
    }

    @Test
    public void aRecreatedViewListsEachFileOnce() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        File file = new File(ctx.getCacheDir(), "once.txt");
        Files.write(file.toPath(), "1".getBytes());
        MediaData m = new MediaData();
        m.setMediaPath(file.getPath()); m.setMediaTitle("once.txt"); m.setMediaMimeType("text/plain");
        DocListCache.allDocs = new ArrayList<>(java.util.List.of(m));
        new FileStore(ctx).addToHistory(file.getPath(), "Opened", false, true);
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentFilesFragment frag = new RecentFilesFragment();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        DocReaderMainActivityTest.await(() -> frag.getAdapter() != null);
        // A detach and attach destroys and recreates the fragment's view while the fragment itself
        // stays. The list is built again for the new view.
        act.getSupportFragmentManager().beginTransaction().detach(frag).commitNow();
        act.getSupportFragmentManager().beginTransaction().attach(frag).commitNow();
        // Waits for the new view's RecyclerView to get an adapter again.
        DocReaderMainActivityTest.await(() -> frag.getBinding().recyclerView.getAdapter() != null);
        // The pause and idle let any further loading finish, so a duplicate added late would still
        // be counted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The single history file must appear once, not once per view created.
        assertEquals(1, frag.getAdapter().getFiles().size());
    }
}
