/*
 * Tests the PDF tools that MainActivity opens from a "FRAGMENT TO OPEN" extra and a MediaData
 * under "FILE FOR OPERATION". They cover adding a password, removing it with a wrong and then the
 * right one, and viewing a locked file. They also cover picking pages in the Modify PDF grid,
 * removing a page, sheets after screen re-creation and the manage-files sheet. openTool builds the
 * activity and idles once. sheet finds the tool fragment by the tool name as tag and reads its
 * PasswordSheet child. Inputs come from MergeFilesTest.pdf in the public documents directory, and
 * results are read back with PdfReader after ImageToPdfTest.awaitResult.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.sheets.PasswordSheet;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.example.more_tools.fragment.*;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.lowagie.text.pdf.PdfReader;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages are picked and removed; a PDF is locked, a wrong password refused, the right one unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PdfPagesAndPasswordTest {
    /**
     * Creates the public documents directory if it is missing and returns it.
     */
    static File docs() { File d = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS); d.mkdirs(); return d; }

    /**
     * Idling after setup runs work posted at start, so fragments and sheets added that way exist
     * before the test looks them up.
     */
    static MainActivity openTool(String tool, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("FRAGMENT TO OPEN", tool);
        MediaData data = new MediaData(); data.setMediaPath(file); intent.putExtra("FILE FOR OPERATION", data);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Every tool fragment found here is cast to RemovePagesFragment, so each tool name passed in
     * must be hosted by that class.
     */
    static PasswordSheet sheet(MainActivity a, String tool) {
        RemovePagesFragment f = (RemovePagesFragment) a.getSupportFragmentManager().findFragmentByTag(tool);
        return (PasswordSheet) f.getChildFragmentManager().findFragmentByTag("PasswordSheet");
    }

    @Test
    public void lockThenUnlock() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "lockme.pdf"), 2);
        MainActivity a = openTool("Add password", pdf);
        PasswordSheet s = sheet(a, "Add password");
        ((EditText) s.getBinding().getRightPanel()).setText("1234");
        s.getBinding().getLeftPanel().performClick();
        Fragment result = ImageToPdfTest.awaitResult(a);
        String locked = result.getArguments().getString("file_path");
        // The locked copy's name ends in the input's base name plus _encrypted: lockme.pdf becomes
        // lockme_encrypted.pdf.
        assertTrue(locked, locked.endsWith("lockme_encrypted.pdf"));
        // Opening the file without a password must throw; fail is reached only if it opens.
        try { new PdfReader(locked); fail("opened without password"); } catch (Exception expected) {}
        new PdfReader(locked, "1234".getBytes()).close();

        // Each attempt starts a fresh activity on the locked copy, so the wrong-password round
        // leaves nothing behind for the right-password round.
        MainActivity b = openTool("Remove password", locked);
        PasswordSheet w = sheet(b, "Remove password");
        ((EditText) w.getBinding().getRightPanel()).setText("9999");
        w.getBinding().getLeftPanel().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A removal would write the input's base name plus _decrypted. After the wrong password,
        // lockme_encrypted_decrypted.pdf must not exist in the output folder.
        File out = new File(new File(docs(), "DocsReader"), "lockme_encrypted_decrypted.pdf");
        assertFalse(out.exists());
        // The error must appear as the whole text of some TextView anywhere in the window's view
        // tree.
        assertTrue(hasText(b.getWindow().getDecorView(), "Wrong password"));

        MainActivity c = openTool("Remove password", locked);
        PasswordSheet r = sheet(c, "Remove password");
        ((EditText) r.getBinding().getRightPanel()).setText("1234");
        r.getBinding().getLeftPanel().performClick();
        Fragment res2 = ImageToPdfTest.awaitResult(c);
        String open = res2.getArguments().getString("file_path");
        PdfReader reader = new PdfReader(open);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    /**
     * Walks the tree depth first and returns true at the first TextView whose entire text equals
     * the given string. Views that are neither a TextView nor a group give false.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void displayLockedPdfOpensWithPassword() throws Exception {
        File dir = new File(docs(), "DocsReader"); dir.mkdirs();
        // A bare activity is built only to construct FileSystemChecker.
        android.app.Activity plain = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String pdf = MergeFilesTest.pdf(new File(docs(), "shown.pdf"), 2);
        app.files.FileSystemChecker checker = new app.files.FileSystemChecker(plain);
        checker.applyPassword(pdf, "4321");
        // The locked copy is expected in the output folder under the input's base name plus
        // _encrypted: shown.pdf gives shown_encrypted.pdf.
        String locked = new File(dir, "shown_encrypted.pdf").getPath();
        MainActivity a = openTool("Display Locked Pdf", locked);
        PasswordSheet s = sheet(a, "Display Locked Pdf");
        ((EditText) s.getBinding().getRightPanel()).setText("4321");
        s.getBinding().getLeftPanel().performClick();
        Fragment result = ImageToPdfTest.awaitResult(a);
        PdfReader reader = new PdfReader(result.getArguments().getString("file_path"));
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    /** With no master password in the settings, a locked copy has no owner password written in the app. */
    @Test
    public void aPdfLockedWithoutAMasterPasswordOpensOnlyWithItsOwn() throws Exception {
        File dir = new File(docs(), "DocsReader"); dir.mkdirs();
        android.app.Activity plain = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String pdf = MergeFilesTest.pdf(new File(docs(), "own.pdf"), 1);
        new app.files.FileSystemChecker(plain).applyPassword(pdf, "4321");
        String locked = new File(dir, "own_encrypted.pdf").getPath();

        // The file's own password opens it, while a fixed other password must be refused with
        // BadPasswordException.
        new PdfReader(locked, "4321".getBytes()).close();
        assertThrows(com.lowagie.text.exceptions.BadPasswordException.class,
                () -> new PdfReader(locked, "PDF Converter".getBytes()));
    }

    @Test
    public void manageFilesSheetRunsItsAction() throws Exception {
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The sheet uses Material Components views, which need a Material Components theme on
        // their context.
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // A one-element array lets the anonymous callback count its calls, because a local int
        // cannot be assigned from inside it.
        final int[] calls = {0};
        app.sheets.ManageFileDialogFragment sheet = new app.sheets.ManageFileDialogFragment(new com.galrifen.documentreaderapp.ui.activity.Callback2() {
            public kotlin.Unit invoke() { calls[0]++; return kotlin.Unit.INSTANCE; }
        });
        sheet.show(host.getSupportFragmentManager(), "manage");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getBinding().positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must run the callback exactly once and dismiss the sheet, which
        // removes its tag from the manager.
        assertEquals(1, calls[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("manage"));
    }

    /** The password sheet closes when rotation re-creates the screen; the tool asks again with a working sheet. */
    @Test
    public void thePasswordSheetClosesWhenTheScreenIsRecreated() throws Exception {
        PasswordSheet sheet = (PasswordSheet) sheetAfterRecreate("Add password", "turned.pdf");
        // After re-creation the remaining sheet still has a callback set.
        assertNotNull(sheet.getCallback());
    }

    /** The compress sheet closes when rotation re-creates the screen; the tool asks again with a working sheet. */
    @Test
    public void theCompressSheetClosesWhenTheScreenIsRecreated() throws Exception {
        app.sheets.RenameDialog sheet = (app.sheets.RenameDialog) sheetAfterRecreate("Compress PDF", "turned2.pdf");
        assertNotNull(sheet.getCallback());
    }

    /** Opens the tool on a new PDF, re-creates the screen and returns the only sheet left. */
    static Fragment sheetAfterRecreate(String tool, String name) throws Exception {
        // recreate destroys and rebuilds the activity, so screen.get() is read again afterwards to
        // inspect the new instance. Exactly one tool sheet must exist both before and after.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("FRAGMENT TO OPEN", tool);
        MediaData data = new MediaData(); data.setMediaPath(MergeFilesTest.pdf(new File(docs(), name), 1)); intent.putExtra("FILE FOR OPERATION", data);
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, toolSheets(screen.get()).size());

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Fragment> sheets = toolSheets(screen.get());
        assertEquals(1, sheets.size());
        return sheets.get(0);
    }

    /** The password and compress sheets that the tool screens hold. */
    static java.util.List<Fragment> toolSheets(MainActivity a) {
        // Scans one level only: the children of each top-level fragment, keeping password and
        // compress sheets.
        java.util.List<Fragment> sheets = new java.util.ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof PasswordSheet || c instanceof app.sheets.RenameDialog) sheets.add(c);
        return sheets;
    }

    @Test
    public void gridPicksPages() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "grid.pdf"), 3);
        MainActivity a = openTool("Modify PDF", pdf);
        RecyclerView rv = a.findViewById(R.id.recyclerViewPdfGrid);
        // Laying out 3000 pixels of height creates view holders for all three pages.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rv.getAdapter().getItemCount());
        // Positions 0 and 2 are the first and third pages. The picks are handed on as zero-based
        // indexes, so the expected list is [0, 2].
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.leftButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectedPdfPagesFragment sel = null;
        // If there were several SelectedPdfPagesFragment instances, the last one in the manager's
        // list would be kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SelectedPdfPagesFragment) sel = (SelectedPdfPagesFragment) f;
        assertNotNull(sel);
        assertEquals(java.util.Arrays.asList(0, 2), sel.getSelectedPages());
    }

    @Test
    public void removePageTwo() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "rm.pdf"), 3);
        MainActivity a = openTool("Remove pages", pdf);
        ((EditText) a.findViewById(R.id.toolInput)).setText("2");
        a.findViewById(R.id.toolActionButton).performClick();
        Fragment result = ImageToPdfTest.awaitResult(a);
        PdfReader reader = new PdfReader(result.getArguments().getString("file_path"));
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void gridOfSomePagesSelectsTheTappedPage() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "some.pdf"), 3);
        MainActivity a = openTool("Modify PDF", pdf);
        RecyclerView rv = a.findViewById(R.id.recyclerViewPdfGrid);
        app.media.ui.PdfPageAdapter all = (app.media.ui.PdfPageAdapter) rv.getAdapter();
        // A new adapter shares the grid's renderer but shows only page indexes 1 and 2.
        app.media.ui.PdfPageAdapter some = new app.media.ui.PdfPageAdapter(a, all.getRenderer(), java.util.Arrays.asList(1, 2), 0);
        rv.setAdapter(some);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping position 0 must select page index 1, which shows that the selection records page
        // indexes rather than adapter positions.
        assertEquals(java.util.Arrays.asList(1), some.getSelectedItems());
    }

    @Test
    public void removePasswordOfAnOpenPdfHidesTheLoader() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "open.pdf"), 1);
        MainActivity a = openTool("Remove password", pdf);
        PasswordSheet s = sheet(a, "Remove password");
        ((EditText) s.getBinding().getRightPanel()).setText("1234");
        // The input file has no password, and the loader must be hidden after a single idle once
        // the submit is done.
        s.getBinding().getLeftPanel().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.tools_loader).getVisibility());
    }

    @Test
    public void displayLockedPdfOfADamagedFileHidesTheLoader() throws Exception {
        File broken = new File(docs(), "broken.pdf");
        // The file holds plain text, so opening it as a PDF fails.
        java.nio.file.Files.write(broken.toPath(), "not a pdf".getBytes());
        MainActivity a = openTool("Display Locked Pdf", broken.getPath());
        PasswordSheet s = sheet(a, "Display Locked Pdf");
        ((EditText) s.getBinding().getRightPanel()).setText("1234");
        s.getBinding().getLeftPanel().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.tools_loader).getVisibility());
    }

    /** Back clears the picked pages; a page picked afterwards is then the only one handed on. */
    @Test
    public void backClearsTheGridsPicks() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "grid.pdf"), 3);
        MainActivity a = openTool("Modify PDF", pdf);
        RecyclerView rv = a.findViewById(R.id.recyclerViewPdfGrid);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must clear the earlier pick and hide the selection icon.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.selectionIcon).getVisibility());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.leftButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectedPdfPagesFragment sel = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SelectedPdfPagesFragment) sel = (SelectedPdfPagesFragment) f;
        // Only index 2 may be handed on, which shows the pick made before back was dropped.
        assertEquals(java.util.Arrays.asList(2), sel.getSelectedPages());
    }
}
