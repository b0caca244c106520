/*
 * Drives the delete flow from dialog to storage: two PDFs are indexed by FileUtils2, and the one
 * to delete is found in DocListCache.pdfDocs. A ConfirmDeleteDialog then passes its answer to
 * DashboardViewModel.deleteSelectedFiles. The same selection is used twice, first with the
 * negative button, which must leave the file and counts alone, then with the positive one. The
 * delete reports its result through a callback, so the test polls the main looper until a result
 * arrives before checking the file and the recounted categories.
 */
package com.galrifen.documentreaderapp.ui.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import app.sheets.ConfirmDeleteDialog;
import cache.DocListCache;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.galrifen.documentreaderapp.ui.utils.FileUtils2;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A confirmed delete removes the file and lowers the counts; cancel keeps it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteFilesTest {
    /**
     * One activity, taken through create, start and resume, hosts the dialog and serves as the
     * Context for the fetch, the counts and the delete.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void confirmedDeleteRemovesTheFileAndLowersTheCount() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "d4");
        dir.mkdirs();
        File first = pdf(new File(dir, "first.pdf"));
        pdf(new File(dir, "second.pdf"));
        // The lookup below reads DocListCache.pdfDocs, which this fetch is expected to fill along
        // with the counts.
        FileUtils2.INSTANCE.fetchDocFiles(activity, "All", list -> null);
        assertEquals(Integer.valueOf(2), FileUtils2.INSTANCE.getFileCount(activity, "PDF"));
        MediaData target = null;
        for (MediaData data : DocListCache.pdfDocs) {
            if (data.getMediaPath().equals(first.getPath())) target = data;
        }
        // List.of rejects null, so a path that matched no cached entry fails the test here.
        ArrayList<MediaData> selected = new ArrayList<>(List.of(target));
        DashboardViewModel viewModel = new DashboardViewModel();
        // Collects each value the delete callback reports; while it is empty, the delete has not
        // finished.
        List<Boolean> done = new ArrayList<>();

        // The negative button is expected to pass false, so no delete starts; the file and count
        // checks after it confirm that.
        tapInDialog(viewModel, selected, done, R.id.negative_button);
        assertTrue(first.exists());
        assertEquals(Integer.valueOf(2), FileUtils2.INSTANCE.getFileCount(activity, "PDF"));

        tapInDialog(viewModel, selected, done, R.id.positive_button);
        // Polls up to 500 times at 10 ms, about five seconds, running queued main-looper tasks
        // each time so that a result delivered on the main thread can arrive.
        for (int i = 0; i < 500 && done.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one true: the callback ran once and reported success.
        assertEquals(List.of(true), done);
        assertFalse(first.exists());
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(activity, "PDF"));
        // The total drops too, not only the PDF category passed to the delete.
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(activity, "All"));
    }

    /**
     * Shows a fresh dialog on each call and runs the pending fragment transaction so its view
     * exists. It then clicks the given button and drains the main looper, so the dialog callback
     * has run before this returns.
     */
    private void tapInDialog(DashboardViewModel viewModel, ArrayList<MediaData> selected, List<Boolean> done, int button) {
        // The lambdas return Unit.INSTANCE because the dialog and the view model take Kotlin
        // functions; only a true answer starts the delete, with PDF as the category.
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(confirmed -> {
            if (confirmed) {
                viewModel.deleteSelectedFiles(activity, selected, "PDF", result -> {
                    done.add(result);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "delete");
        // show() only queues a transaction; without executing it, the view does not exist yet and
        // requireView would throw.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The same one-page PDF as in the index test, returned so the caller can keep the file for
     * later checks.
     */
    private static File pdf(File file) throws Exception {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(file.getName()));
        document.close();
        return file;
    }
}
