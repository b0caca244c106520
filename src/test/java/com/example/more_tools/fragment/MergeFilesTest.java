package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T3: two PDFs become one holding all their pages, in order. */
@RunWith(RobolectricTestRunner.class)
public class MergeFilesTest {
    @Test
    public void twoPdfsMergeIntoOneWithAllPages() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        ArrayList<String> files = new ArrayList<>();
        files.add(pdf(new File(dir, "a.pdf"), 2));
        files.add(pdf(new File(dir, "b.pdf"), 1));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        MergeFilesFragment merge = new MergeFilesFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("selectedFiles", files);
        merge.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.main_frame_layout, merge, "findThisFragment").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.mergeButton).performClick();
        Fragment result = ImageToPdfTest.awaitResult(activity);

        PdfReader reader = new PdfReader(result.getArguments().getString("file_path"));
        assertEquals(3, reader.getNumberOfPages());
        assertEquals("page 1 of a.pdf", text(reader, 1));
        assertEquals("page 1 of b.pdf", text(reader, 3));
        reader.close();
    }

    private static String text(PdfReader reader, int page) throws Exception {
        return new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(page).trim();
    }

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
}
