/*
 * Robolectric tests for FileInfoDialog, which reports the tapped option as an integer code through
 * its callback. Each check shows a fresh dialog for a single tap via tap, which collects the codes
 * into its own list. It also drains the main looper so that posted work reaches the callback. The
 * PDFs are written on the fly with the com.lowagie library, either plain or password-protected,
 * and wrapped in MediaData with the PDF mime type.
 */
package app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The file info sheet reports the option codes its openers switch on (1-12). */
@RunWith(RobolectricTestRunner.class)
public class FileInfoDialogTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void eachOptionOfAPlainPdfReportsItsCode() throws Exception {
        MediaData pdf = pdf("plain.pdf", false);
        // Each pair is a view id and the single code its tap must report. Code 6 is absent because
        // the unlock option appears only for a locked file, and the confirm button reports
        // nothing.
        int[][] expected = {
                {R.id.signOption, 1}, {R.id.openOption, 2}, {R.id.mergeOption, 3}, {R.id.printOption, 4},
                {R.id.lockOption, 5}, {R.id.compressOption, 7}, {R.id.renameOption, 8}, {R.id.shareOption, 9},
                {R.id.deleteOption, 10}, {R.id.moveOption, 11}, {R.id.bookmarkIcon, 12}};
        for (int[] option : expected) {
            assertEquals(List.of(option[1]), tap(pdf, option[0]));
        }
        assertEquals(List.of(), tap(pdf, R.id.confirmButton));
    }

    @Test
    public void aLockedPdfOffersUnlockAndRefusesWhatNeedsItsContent() throws Exception {
        MediaData locked = pdf("locked.pdf", true);
        FileInfoDialog dialog = show(locked, new ArrayList<>());
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.unlockOption).getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.lockOption).getVisibility());

        // On the locked file, unlock reports 6, merge and compress report nothing, and delete
        // still reports 10.
        assertEquals(List.of(6), tap(locked, R.id.unlockOption));
        assertTrue(tap(locked, R.id.mergeOption).isEmpty());
        assertTrue(tap(locked, R.id.compressOption).isEmpty());
        assertEquals(List.of(10), tap(locked, R.id.deleteOption));
    }

    /**
     * Uses a fresh dialog and a fresh list for each tap, so earlier taps cannot affect the state
     * or the codes of this one.
     */
    private List<Integer> tap(MediaData file, int viewId) {
        List<Integer> codes = new ArrayList<>();
        FileInfoDialog dialog = show(file, codes);
        dialog.requireView().findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        return codes;
    }

    private FileInfoDialog show(MediaData file, List<Integer> codes) {
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        FileInfoDialog dialog = new FileInfoDialog(file, code -> {
            codes.add(code);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "info");
        // Runs the show transaction immediately so that requireView works once this method
        // returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private MediaData pdf(String name, boolean encrypted) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (encrypted) {
            // Encrypts with separate user and owner passwords, with printing allowed and 128-bit
            // standard encryption.
            writer.setEncryption("user".getBytes(), "owner".getBytes(), PdfWriter.ALLOW_PRINTING,
                    PdfWriter.STANDARD_ENCRYPTION_128);
        }
        document.open();
        document.add(new Paragraph(name));
        document.close();
        MediaData data = new MediaData();
        data.setMediaPath(file.getPath());
        data.setMediaMimeType("application/pdf");
        return data;
    }
}
