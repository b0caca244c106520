/*
 * Robolectric tests of the compress tool in MainActivity. openCompress writes a PDF with the given
 * page count into public Documents, opens the activity on the Compress PDF fragment with that
 * file, and finds the options dialog among the child fragments. One test picks the second quality
 * and follows the result screen to the new file. The other empties the name and checks that
 * nothing starts.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.sheets.RenameDialog;
import com.example.more_tools.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chosen quality re-encodes the PDF into a new file with the same pages, shown on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CompressPdfTest {
    @Test
    public void compressChosenQuality() throws Exception {
        RenameDialog dialog = openCompress("c.pdf", 2);
        MainActivity activity = (MainActivity) dialog.requireActivity();
        // The second row checks toggleTwo, which selects that quality.
        dialog.getBinding().secondRow.performClick();
        assertTrue(dialog.getBinding().toggleTwo.isChecked());
        dialog.getBinding().confirmButton.performClick();
        Fragment result = ImageToPdfTest.awaitResult(activity);
        String out = result.getArguments().getString("file_path");
        // The output is a new file named from the input with _edited100 appended; read back with
        // PdfReader, it keeps the input's two pages.
        assertTrue(out, out.endsWith("c_edited100.pdf"));
        assertEquals(2, new com.lowagie.text.pdf.PdfReader(out).getNumberOfPages());
    }

    /** Confirm with the name emptied: the dialog keeps its error and no compression starts. */
    @Test
    public void anEmptyNameStartsNoCompression() throws Exception {
        RenameDialog dialog = openCompress("e.pdf", 1);
        MainActivity activity = (MainActivity) dialog.requireActivity();
        dialog.getBinding().messageInput.setText("");
        dialog.getBinding().confirmButton.performClick();
        assertNotNull(dialog.getBinding().messageInput.getError());
        // The tools loader stays hidden, which shows that no compression started.
        assertEquals(android.view.View.GONE, activity.findViewById(com.example.more_tools.R.id.tools_loader).getVisibility());
    }

    /** Opens the compress tool on a new PDF of the given pages in Documents and returns its options dialog. */
    private static RenameDialog openCompress(String name, int pages) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        MediaData data = new MediaData();
        // MergeFilesTest.pdf writes the file and returns its path.
        data.setMediaPath(MergeFilesTest.pdf(new File(dir, name), pages));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("FRAGMENT TO OPEN", "Compress PDF");
        intent.putExtra("FILE FOR OPERATION", data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the fragment post its dialog before the search below runs.
        shadowOf(Looper.getMainLooper()).idle();
        RenameDialog dialog = null;
        // Searches each top fragment's child manager for the dialog; if several match, the last
        // one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof RenameDialog) dialog = (RenameDialog) c;
        assertNotNull(dialog);
        return dialog;
    }
}
