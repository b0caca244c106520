/*
 * Opens each file through DocReaderMainActivityTest.open and takes the reader's fragment with
 * current. Excel tests wait for the sheet adapter, then read laid-out cells or the adapter's row
 * data. Text tests wait for the content, edit it through the binding, and drive the save sheet,
 * the back press and activity recreation. Test files are written to the cache folder; a saved text
 * file lands in Documents/DocsReader.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import app.sheets.ConfirmDeleteDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Excel preview shows cells and deletes, and shows a CSV through its .xls; the text preview saves an edit and asks before discarding one. */
@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentsTest {

    /**
     * Takes the first child of the nav host's fragment manager; the tests rely on the reader
     * holding one preview fragment there.
     */
    static Fragment current(DocReaderMainActivity a) {
        return a.navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void excelShowsCellAndDeleteRemovesFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            wb.createSheet("S").createRow(0).createCell(0).setCellValue("hello-cell");
            wb.write(out);
        }
        DocReaderMainActivity a = DocReaderMainActivityTest.open(file, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        ExcelPreviewFragment f = (ExcelPreviewFragment) current(a);
        // The sheet adapter is set only after the workbook has been read, so tests wait for it
        // before touching rows.
        DocReaderMainActivityTest.await(() -> f.getSheetAdapter() != null);
        RecyclerView rv = f.getBinding().rvExcel;
        // An exact 1000 × 2000 measure and layout make the RecyclerView create its children. Cells
        // are then found as direct TextView children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        boolean found = false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (v instanceof TextView && "hello-cell".contentEquals(((TextView) v).getText())) found = true;
        }
        assertTrue(found);
        // The dialog is added through a fragment transaction; idling commits it so
        // findFragmentByTag can see it.
        f.showDeleteConfirm();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDeleteDialog d = (ConfirmDeleteDialog) f.getChildFragmentManager().findFragmentByTag("ConfirmDeleteDialog");
        // Invoking the callback with true acts as the user confirming. The file is removed
        // asynchronously, so the test waits for it to vanish.
        d.getCallback().invoke(true);
        DocReaderMainActivityTest.await(() -> !file.exists());
    }

    @Test
    public void csvIsConvertedToXlsAndShown() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "table.csv");
        // Two rows: row 0 holds "name" and "qty", row 1 holds "apple" and "3". All values are read
        // back as strings.
        Files.write(file.toPath(), "name,qty\napple,3\n".getBytes());
        DocReaderMainActivity a = DocReaderMainActivityTest.open(file, "text/comma-separated-values");
        ExcelPreviewFragment f = (ExcelPreviewFragment) current(a);
        DocReaderMainActivityTest.await(() -> f.getSheetAdapter() != null);
        assertEquals("apple", f.getSheetAdapter().getRowCellData().get(1).get(0).getValue());
        assertEquals("3", f.getSheetAdapter().getRowCellData().get(1).get(1).getValue());
    }

    @Test
    public void textEditIsSavedAsTxt() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(file.toPath(), "line one".getBytes());
        DocReaderMainActivity a = DocReaderMainActivityTest.open(file, "text/plain");
        TextXmlPreviewFragment f = (TextXmlPreviewFragment) current(a);
        DocReaderMainActivityTest.await(() -> f.getBinding().contentText.getText().toString().contains("line one"));
        // Setting new text alone must mark the fragment as changed.
        f.getBinding().contentText.setText("edited text");
        assertTrue(f.getHasChanges());
        // The save button opens the save sheet, and idling shows it. Calling its rename callback
        // with "saved-note" must produce Documents/DocsReader/saved-note.txt, with ".txt" added to
        // the given name.
        f.getBinding().ivSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        f.getSaveSheet().getOnRename().invoke("saved-note");
        shadowOf(Looper.getMainLooper()).idle();
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DocsReader/saved-note.txt");
        DocReaderMainActivityTest.await(out::exists);
        // The saved file holds exactly the edited text, with nothing added.
        assertEquals("edited text", new String(Files.readAllBytes(out.toPath())));
    }

    @Test
    public void backWithChangesAsksToDiscard() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "n2.xml");
        Files.write(file.toPath(), "<a/>".getBytes());
        DocReaderMainActivity a = DocReaderMainActivityTest.open(file, "text/xml");
        TextXmlPreviewFragment f = (TextXmlPreviewFragment) current(a);
        DocReaderMainActivityTest.await(() -> f.getBinding().contentText.getText().toString().contains("<a/>"));
        f.getBinding().contentText.setText("<b/>");
        // With unsaved changes, back must raise the discard question instead of closing the
        // reader.
        a.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("DiscardDialogFragment"));
    }

    /** The discard question closes when rotation re-creates the reader. */
    @Test
    public void theDiscardQuestionClosesWhenTheScreenIsRecreated() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "n3.xml");
        Files.write(file.toPath(), "<a/>".getBytes());
        // The reader is built here rather than through DocReaderMainActivityTest.open, so the test
        // keeps its ActivityController for recreate(). The file is handed over through
        // DocListCache.selectedFile and the intent flag.
        com.galrifen.documentreaderapp.ui.model.MediaData data = new com.galrifen.documentreaderapp.ui.model.MediaData();
        data.setMediaPath(file.getPath()); data.setMediaTitle(file.getName()); data.setMediaMimeType("text/xml");
        cache.DocListCache.selectedFile = data;
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), DocReaderMainActivity.class)
                .putExtra("PREVIEW FROM RECENT OR FILE MANAGER", true);
        org.robolectric.android.controller.ActivityController<DocReaderMainActivity> reader =
                org.robolectric.Robolectric.buildActivity(DocReaderMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextXmlPreviewFragment f = (TextXmlPreviewFragment) current(reader.get());
        DocReaderMainActivityTest.await(() -> f.getBinding().contentText.getText().toString().contains("<a/>"));
        f.getBinding().contentText.setText("<b/>");
        reader.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(f.getChildFragmentManager().findFragmentByTag("DiscardDialogFragment"));

        // After recreation the fragment is fetched again with current, because the old instance is
        // no longer the reader's. Its child manager must hold no discard dialog.
        reader.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(current(reader.get()).getChildFragmentManager().findFragmentByTag("DiscardDialogFragment"));
    }

    @Test
    public void everyRowOfAThreeColumnSheetHasTheSameWidth() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.csv");
        // Each row is compared with row 0, so here every row must have three cells.
        Files.write(file.toPath(), "a,b,c\n1,2,3\n".getBytes());
        DocReaderMainActivity a = DocReaderMainActivityTest.open(file, "text/comma-separated-values");
        ExcelPreviewFragment f = (ExcelPreviewFragment) current(a);
        DocReaderMainActivityTest.await(() -> f.getSheetAdapter() != null);
        for (java.util.List<?> row : f.getSheetAdapter().getRowCellData()) {
            assertEquals(f.getSheetAdapter().getRowCellData().get(0).size(), row.size());
        }
    }

    @Test
    public void plainTextIsShownAsWritten() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "signs.txt");
        // Double spaces, tags and an ampersand must show as plain characters, not be read as
        // markup.
        Files.write(file.toPath(), "a  <b>c</b> & d".getBytes());
        DocReaderMainActivity a = DocReaderMainActivityTest.open(file, "text/plain");
        TextXmlPreviewFragment f = (TextXmlPreviewFragment) current(a);
        DocReaderMainActivityTest.await(() -> f.getBinding().contentText.getText().length() > 0);
        // The expected text ends with a newline the file lacks, so the preview adds one after the
        // line.
        assertEquals("a  <b>c</b> & d\n", f.getBinding().contentText.getText().toString());
    }
}
