/*
 * Exercises merging of PDFs. openMergeOfTwo writes a two-page a.pdf and a one-page b.pdf into the
 * public documents directory and opens MainActivity on the merge list. It taps both rows and
 * presses the pick button, which leaves the merge screen fragment under the tag
 * "findThisFragment". Tests then name the output in the rename sheet and wait for the result, go
 * back, or overwrite one pick and call mergeFiles directly. pdf writes "page i of <name>" on each
 * page, and text reads that back to check page order.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.sheets.RenameSheet;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two PDFs picked in the merge list become one, named in the rename sheet, holding all their pages, in order. */
@RunWith(RobolectricTestRunner.class)
public class MergeFilesTest {
    @Test
    public void twoPickedPdfsMergeIntoOneWithAllPages() throws Exception {
        MainActivity activity = openMergeOfTwo();
        MergeFilesFragment merge = (MergeFilesFragment) activity.getSupportFragmentManager().findFragmentByTag("findThisFragment");
        // Both picks must reach the merge screen's selected files.
        assertEquals(2, merge.getSelectedFiles().size());

        activity.findViewById(R.id.mergeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The merge button shows the rename sheet as a child of the merge fragment, under the tag
        // "RenameSheet".
        RenameSheet name = (RenameSheet) merge.getChildFragmentManager().findFragmentByTag("RenameSheet");
        name.getBinding().inputField.setText("joined");
        name.getBinding().confirmButton.performClick();
        Fragment result = ImageToPdfTest.awaitResult(activity);

        assertTrue(result.getArguments().getString("file_path").endsWith("/joined.pdf"));
        PdfReader reader = new PdfReader(result.getArguments().getString("file_path"));
        // The output holds every page of both inputs: 2 from a.pdf plus 1 from b.pdf gives 3.
        assertEquals(3, reader.getNumberOfPages());
        // The expected order comes from getSelectedFiles. Page 1 of the output is page 1 of the
        // first pick, and the second pick starts right after the first pick's pages.
        String first = new File(String.valueOf(merge.getSelectedFiles().get(0))).getName();
        String second = new File(String.valueOf(merge.getSelectedFiles().get(1))).getName();
        assertEquals("page 1 of " + first, text(reader, 1));
        // If a.pdf with its 2 pages is first, b.pdf starts at page 3. Otherwise b.pdf fills page 1
        // and a.pdf starts at page 2.
        assertEquals("page 1 of " + second, text(reader, first.equals("a.pdf") ? 3 : 2));
        reader.close();
    }

    /** The merge screen's back arrow returns to the merge list with both files still picked. */
    @Test
    public void backArrowReturnsToTheListWithThePicks() throws Exception {
        MainActivity activity = openMergeOfTwo();
        activity.findViewById(R.id.mergeBackButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tagged merge screen must be gone, and merge_button must still be enabled.
        // openMergeOfTwo shows it is enabled only when two files are picked.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("findThisFragment"));
        assertTrue(activity.findViewById(R.id.merge_button).isEnabled());
    }

    /** Opens the merge list on two PDFs, picks both and opens the merge screen. */
    private static MainActivity openMergeOfTwo() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        pdf(new File(dir, "a.pdf"), 2);
        pdf(new File(dir, "b.pdf"), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("FRAGMENT TO OPEN", "MergeFilesFragment");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two files must be listed for positions 0 and 1 to map to the two PDFs written
        // above.
        assertEquals(2, list.getAdapter().getItemCount());
        View pick = activity.findViewById(R.id.merge_button);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one pick the button stays disabled, and it enables only after the second pick, so
        // a merge needs at least two files.
        assertFalse(pick.isEnabled());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pick.isEnabled());
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(PdfReader reader, int page) throws Exception {
        // trim drops leading and trailing whitespace from the extracted page text, so it can be
        // compared exactly with the written paragraph.
        return new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(page).trim();
    }

    /**
     * Writes a PDF with the given number of pages and returns its path. A new page is started
     * before every page after the first, and closing the document completes the file.
     */
    public static String pdf(File file, int pages) throws Exception {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= pages; i++) {
            if (i > 1) document.newPage();
            document.add(new Paragraph("page " + i + " of " + file.getName()));
        }
        document.close();
        return file.getPath();
    }

    /** A picked file that is not a PDF: the merge fails without a crash, the loader goes and no output is left. */
    @Test
    public void aBrokenPickedFileEndsTheMergeAndHidesTheLoader() throws Exception {
        MainActivity activity = openMergeOfTwo();
        MergeFilesFragment merge = (MergeFilesFragment) activity.getSupportFragmentManager().findFragmentByTag("findThisFragment");
        // Replaces the second pick's bytes with plain text, so reading that file as a PDF fails.
        try (FileOutputStream out = new FileOutputStream(String.valueOf(merge.getSelectedFiles().get(1)))) {
            out.write("not a pdf".getBytes());
        }
        // mergeFiles is called directly with the output name, without going through the rename
        // sheet.
        merge.mergeFiles("broken");
        View loader = activity.findViewById(R.id.tools_loader);
        // Polls up to 300 times at 10 ms while the loader is visible.
        for (int i = 0; i < 300 && loader.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, loader.getVisibility());
        // The failed merge must leave no broken.pdf in the output folder under the documents
        // directory.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DocsReader/broken.pdf").exists());
    }
}
