/*
 * Builds real files on Robolectric's emulated storage and checks that FileUtils2 sorts them into
 * type counts and detects PDF encryption. The first test writes seven files into a Documents
 * subfolder, runs fetchDocFiles once, then reads getFileCount for each category; the exact counts
 * are read only after that fetch. The second test compares a plain PDF from the shared pdf helper
 * with one encrypted through OpenPDF's PdfWriter.setEncryption.
 */
package com.galrifen.documentreaderapp.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import org.robolectric.RuntimeEnvironment;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The document index counts the files on storage by type; a locked PDF is told apart. */
@RunWith(RobolectricTestRunner.class)
public class DocumentIndexTest {
    @Test
    public void countsEachTypeOfTheFilesOnStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A subfolder of the public Documents directory on Robolectric's sandboxed external
        // storage; the exact counts below assume nothing else of these types is found there.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "d1");
        dir.mkdirs();
        pdf(new File(dir, "one.pdf"));
        pdf(new File(dir, "two.pdf"));
        // The Office files hold just the two-byte ZIP signature, not a real document or workbook,
        // yet each is still expected to land in its category.
        write(new File(dir, "letter.docx"), "PK");
        write(new File(dir, "sheet.xlsx"), "PK");
        write(new File(dir, "notes.txt"), "notes");
        write(new File(dir, "table.csv"), "a,b\n1,2\n");
        write(new File(dir, "data.xml"), "<a/>");

        // The delivered list is ignored, and the callback returns null for its Kotlin Unit result;
        // every count below depends on this fetch having run first.
        FileUtils2.INSTANCE.fetchDocFiles(context, "All", list -> null);

        assertEquals(Integer.valueOf(2), FileUtils2.INSTANCE.getFileCount(context, "PDF"));
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(context, "DOC"));
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(context, "Excel"));
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(context, "TXT"));
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(context, "CSV"));
        assertEquals(Integer.valueOf(1), FileUtils2.INSTANCE.getFileCount(context, "XML"));
        // No PowerPoint file was written, so an empty category is expected to give 0 rather than
        // null.
        assertEquals(Integer.valueOf(0), FileUtils2.INSTANCE.getFileCount(context, "PPT"));
        // All is the sum of the seven files: 2 PDFs plus one each of DOC, Excel, TXT, CSV and XML.
        assertEquals(Integer.valueOf(7), FileUtils2.INSTANCE.getFileCount(context, "All"));
    }

    @Test
    public void tellsAPasswordProtectedPdfFromAPlainOne() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File plain = new File(dir, "plain.pdf");
        File locked = new File(dir, "locked.pdf");
        pdf(plain);
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(locked));
        // The user and owner passwords with STANDARD_ENCRYPTION_128 make the output encrypted;
        // setEncryption has to come before document.open() for OpenPDF to apply it.
        writer.setEncryption("user".getBytes(), "owner".getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
        document.open();
        document.add(new Paragraph("secret"));
        document.close();

        // isEncryptedPdf is called statically with a path, unlike the counts, which go through
        // INSTANCE.
        assertFalse(FileUtils2.isEncryptedPdf(plain.getPath()));
        assertTrue(FileUtils2.isEncryptedPdf(locked.getPath()));
    }

    /**
     * Writes a one-page PDF whose only text is the file's own name; close() completes the file so
     * that readers can parse it.
     */
    private static void pdf(File file) throws Exception {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(file.getName()));
        document.close();
    }

    /**
     * Files.write creates or truncates the file and writes the text in the platform default
     * charset.
     */
    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes());
    }
}
