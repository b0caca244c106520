/*
 * Drives the PDF tools of the main activity end to end under Robolectric. openTool starts
 * MainActivity with a tool name and an optional input path as extras. A test then fills the inputs
 * and clicks the action button, answerName fills whatever name prompt appears, and
 * ImageToPdfTest.awaitResult yields the fragment whose "file_path" argument names the output. The
 * output is read back with the lowagie PdfReader and text extractor, with PDFBox, or as plain
 * bytes. Inputs live in the public Documents directory, and after each step that posts work the
 * main looper is idled so that later lookups see its effects.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tools host opens the tool for a file and the tool writes its result. */
@RunWith(RobolectricTestRunner.class)
public class PdfToolsTest {

    /**
     * Returns the public Documents directory, which holds every input file and the DocsReader
     * output folder. mkdirs creates it on Robolectric's fresh file system; its result is ignored
     * because it is false when the folder already exists.
     */
    private static File docs() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        return dir;
    }

    /**
     * A null tool still adds the "FRAGMENT TO OPEN" extra, with a null value, and the host opens
     * no tool; the pages tests use this. A null file leaves out the "FILE FOR OPERATION" extra,
     * for tools that take no input file.
     */
    private static MainActivity openTool(String tool, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", tool);
        if (file != null) {
            MediaData data = new MediaData();
            data.setMediaPath(file);
            intent.putExtra("FILE FOR OPERATION", data);
        }
        // setup() runs create, start and resume, so the tool's views exist once this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work posted during startup, such as fragment transactions, so the caller can find
        // the tool's views at once.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types [name] into the name prompt and confirms it. */
    private static void answerName(String name) {
        // Tools raise one of two prompt kinds: a MaterialDialog with its own input field, or an
        // AlertDialog whose field must be found in the view tree.
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
            MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
            prompt.getInputEditText().setText(name);
            prompt.getActionButton(DialogAction.POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = null;
        // If the dialog holds several EditText views, the last one in depth-first order is the one
        // filled.
        for (android.view.View v : allViews(dialog.getWindow().getDecorView())) {
            if (v instanceof EditText) field = (EditText) v;
        }
        field.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the root and all of its descendants depth first, parents before children; a plain
     * View gives a one-element list.
     */
    private static ArrayList<android.view.View> allViews(android.view.View root) {
        ArrayList<android.view.View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) views.addAll(allViews(group.getChildAt(i)));
        }
        return views;
    }

    /**
     * page is 1-based, as PdfReader counts pages. Trimming drops surrounding whitespace, so the
     * tests can compare whole strings exactly.
     */
    private static String text(String path, int page) throws Exception {
        PdfReader reader = new PdfReader(path);
        String text = new PdfTextExtractor(reader).getTextFromPage(page).trim();
        reader.close();
        return text;
    }

    @Test
    public void splitGivesOneFilePerPage() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "three.pdf"), 3);
        MainActivity activity = openTool("Split PDF", pdf);

        // Split asks for no name, so no answerName call follows the click.
        activity.findViewById(R.id.toolActionButton).performClick();
        ImageToPdfTest.awaitResult(activity);

        // For three.pdf the parts are expected at DocsReader/three_1.pdf to three_3.pdf, one page
        // each, and part N must hold source page N.
        File folder = new File(docs(), "DocsReader");
        for (int page = 1; page <= 3; page++) {
            String part = new File(folder, "three_" + page + ".pdf").getPath();
            PdfReader reader = new PdfReader(part);
            assertEquals(1, reader.getNumberOfPages());
            reader.close();
            assertEquals("page " + page + " of three.pdf", text(part, 1));
        }
    }

    @Test
    public void keepingPagesOneAndThreeRemovesPageTwo() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "three.pdf"), 3);
        // Opens the bare host so that the pages fragment can be added by hand with its arguments.
        MainActivity activity = openTool(null, null);
        SelectedPdfPagesFragment pages = new SelectedPdfPagesFragment();
        Bundle args = new Bundle();
        args.putString("pdf_file_path", pdf);
        // Page indexes are zero-based: 0 and 2 select pages 1 and 3 of the source.
        args.putIntegerArrayList("selected_pages", new ArrayList<>(Arrays.asList(0, 2)));
        // The isModifyPdf flag makes the action button save the chosen pages under the name given
        // in the prompt.
        args.putBoolean("isModifyPdf", true);
        pages.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.mainContainer, pages).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("kept");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        String path = result.getArguments().getString("file_path");
        PdfReader reader = new PdfReader(path);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        // Page 2 of the result reading "page 3" shows that source page 2 was dropped and the order
        // was kept.
        assertEquals("page 3 of three.pdf", text(path, 2));
        // The fragment must record that its file was saved, in addition to the file having been
        // written.
        assertTrue(pages.getFileSaved());
    }

    @Test
    public void typedTextBecomesAReadablePdf() throws Exception {
        MainActivity activity = openTool("Text To PDF", null);
        ((EditText) activity.findViewById(R.id.toolInput)).setText("Hello from the text tool");

        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("typed");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        assertEquals("Hello from the text tool", text(result.getArguments().getString("file_path"), 1));
    }

    @Test
    public void theFontSizeChosenInTheOptionsSizesTheTextOfThePdf() throws Exception {
        MainActivity activity = openTool("Text To PDF", null);
        // Robolectric does not lay out a RecyclerView here, so it is measured and laid out by
        // hand; until then it has no child rows to click.
        androidx.recyclerview.widget.RecyclerView options = activity.findViewById(R.id.toolList);
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        // Row 0 is the font size option; it opens a dialog with a custom size field.
        options.getChildAt(0).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.edittext_fontsize)).setText("30");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout rebinds the rows, so that row 0 shows the new size.
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        assertEquals("Font size: 30", ((android.widget.TextView) options.getChildAt(0)).getText().toString());

        ((EditText) activity.findViewById(R.id.toolInput)).setText("Big text");
        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("big");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        ArrayList<Float> sizes = new ArrayList<>();
        try (PDDocument pdf = Loader.loadPDF(new File(result.getArguments().getString("file_path")))) {
            // The stripper is subclassed so that it records the point size of each text position
            // it reports, instead of collecting the text.
            org.apache.pdfbox.text.PDFTextStripper stripper = new org.apache.pdfbox.text.PDFTextStripper() {
                @Override
                protected void processTextPosition(org.apache.pdfbox.text.TextPosition text) {
                    sizes.add(text.getFontSizeInPt());
                }
            };
            stripper.getText(pdf);
        }
        // "Big text" has eight characters, the space included, so eight positions are expected,
        // each at 30 pt.
        assertEquals(8, sizes.size());
        for (float size : sizes) assertEquals(30f, size, 0.01f);
    }

    @Test
    public void theFontColourChosenShowsInItsRowOnceTheDialogCloses() {
        MainActivity activity = openTool("Text To PDF", null);
        androidx.recyclerview.widget.RecyclerView options = activity.findViewById(R.id.toolList);
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        // Row 2 is the font colour option, whose dialog holds a colour picker.
        options.getChildAt(2).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((com.github.danielnilsson9.colorpickerview.view.ColorPickerView) dialog.getCustomView()
                .findViewById(R.id.color_picker)).setColor(0xFFFF0000);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        assertEquals("Font colour: #FF0000", ((android.widget.TextView) options.getChildAt(2)).getText().toString());
    }

    @Test
    public void aNameInUseIsOverwrittenAfterTheConfirm() throws Exception {
        File folder = new File(docs(), "DocsReader");
        folder.mkdirs();
        // Creates DocsReader/notes.pdf in advance, so that the name typed next is already taken.
        MergeFilesTest.pdf(new File(folder, "notes.pdf"), 1);
        MainActivity activity = openTool("Text To PDF", null);
        ((EditText) activity.findViewById(R.id.toolInput)).setText("New notes");

        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("notes");
        // With the name taken, a second dialog must appear, and the result arrives only after its
        // positive button is clicked.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Fragment result = ImageToPdfTest.awaitResult(activity);

        // The output keeps the chosen path and its content is the new text, so the old file was
        // replaced rather than saved under another name.
        assertEquals(new File(folder, "notes.pdf").getPath(), result.getArguments().getString("file_path"));
        assertEquals("New notes", text(result.getArguments().getString("file_path"), 1));
    }

    @Test
    public void excelSheetBecomesAPdfTable() throws Exception {
        File xlsx = new File(docs(), "sheet.xlsx");
        // Builds a workbook with one sheet, "Prices", whose first row holds a text cell and a
        // number cell.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            org.apache.poi.ss.usermodel.Row row = workbook.createSheet("Prices").createRow(0);
            row.createCell(0).setCellValue("apples");
            row.createCell(1).setCellValue(42);
            workbook.write(out);
        }
        MainActivity activity = openTool("Excel To PDF", xlsx.getPath());

        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("prices");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        String text = text(result.getArguments().getString("file_path"), 1);
        // The extracted text is passed as the failure message, so a failing run shows what the PDF
        // contained.
        assertTrue(text, text.contains("Prices") && text.contains("apples") && text.contains("42"));
    }

    @Test
    public void invertTurnsTheWhitePageBlack() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "light.pdf"), 1);
        MainActivity activity = openTool("Invert PDF", pdf);

        activity.findViewById(R.id.toolActionButton).performClick();
        Fragment result = ImageToPdfTest.awaitResult(activity);

        File out = new File(result.getArguments().getString("file_path"));
        try (PDDocument document = Loader.loadPDF(out)) {
            // Renders page 0 with PDFBox and reads the pixel at (2, 2), near the top-left corner;
            // the mask drops alpha, so the comparison uses only the colour.
            int corner = new PDFRenderer(document).renderImage(0).getRGB(2, 2) & 0xFFFFFF;
            assertTrue(Integer.toHexString(corner), corner < 0x202020);
        }
    }

    @Test
    public void extractTextWritesEveryPageIntoATextFile() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "two.pdf"), 2);
        MainActivity activity = openTool("Extract Text", pdf);

        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("words");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        // The result is a text file, not a PDF, so it is read as raw bytes in the default charset,
        // and both pages' text must be in it.
        String text = new String(Files.readAllBytes(new File(result.getArguments().getString("file_path")).toPath()));
        assertTrue(text, text.contains("page 1 of two.pdf") && text.contains("page 2 of two.pdf"));
    }

    @Test
    public void addTextPutsTheTextFileOnANewPage() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "one.pdf"), 1);
        File txt = new File(docs(), "words.txt");
        Files.write(txt.toPath(), "Added words".getBytes());
        MainActivity activity = openTool("Add Text", pdf);

        // The second button starts a picker for a result; the test answers that request itself
        // with a file Uri pointing at words.txt.
        activity.findViewById(R.id.toolSecondButton).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("added");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        String path = result.getArguments().getString("file_path");
        // The original page stays first, and the text from the file becomes a new page 2.
        assertEquals("page 1 of one.pdf", text(path, 1));
        assertEquals("Added words", text(path, 2));
    }

    @Test
    public void excelWithAnEmptySheetStillBecomesAPdf() throws Exception {
        File xlsx = new File(docs(), "two-sheets.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            workbook.createSheet("Prices").createRow(0).createCell(0).setCellValue("apples");
            // The second sheet has no rows at all; the tool must still write a PDF holding the
            // first sheet's cell.
            workbook.createSheet("Unused");
            workbook.write(out);
        }
        MainActivity activity = openTool("Excel To PDF", xlsx.getPath());

        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("two-sheets");
        Fragment result = ImageToPdfTest.awaitResult(activity);

        assertTrue(text(result.getArguments().getString("file_path"), 1).contains("apples"));
    }

    @Test
    public void aTextFileThatCannotBeReadEndsInAMessage() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "one.pdf"), 1);
        MainActivity activity = openTool("Add Text", pdf);

        activity.findViewById(R.id.toolSecondButton).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // gone.txt is never created, so the picked Uri names a missing file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(docs(), "gone.txt"))));
        activity.findViewById(R.id.toolActionButton).performClick();
        answerName("unread");
        // Polls for up to 500 rounds of 10 ms, idling the main looper each time, so that a toast
        // posted when the read fails reaches the shadow.
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // After the failure the loader must be hidden again, not left spinning.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.tools_loader).getVisibility());
    }

    /** Saving the chosen pages a second time takes them from the same PDF again, not from the first copy. */
    @Test
    public void savingTheChosenPagesTwiceKeepsThePages() throws Exception {
        String pdf = MergeFilesTest.pdf(new File(docs(), "four.pdf"), 4);
        MainActivity activity = openTool(null, null);
        SelectedPdfPagesFragment pages = new SelectedPdfPagesFragment();
        Bundle args = new Bundle();
        args.putString("pdf_file_path", pdf);
        // Zero-based 0 and 3 select pages 1 and 4 of four.pdf.
        args.putIntegerArrayList("selected_pages", new ArrayList<>(Arrays.asList(0, 3)));
        pages.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.mainContainer, pages).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Calls createPdf directly, so no button click and no name prompt are needed.
        pages.createPdf("first");
        Fragment first = ImageToPdfTest.awaitResult(activity);
        // Removes the first result fragment at once, so the next awaitResult cannot return the
        // stale one.
        activity.getSupportFragmentManager().beginTransaction().remove(first).commitNow();

        pages.createPdf("second");
        String path = ImageToPdfTest.awaitResult(activity).getArguments().getString("file_path");
        assertTrue(path, path.endsWith("/second.pdf"));
        // Page 2 reading "page 4" shows the second save again took source page 4 from four.pdf; a
        // copy holding only the two chosen pages has no page 4.
        assertEquals("page 4 of four.pdf", text(path, 2));
    }
}
