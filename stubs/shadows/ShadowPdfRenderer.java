// Stand-in: Robolectric has no working android.graphics.pdf.PdfRenderer (it is native on a
// device). This shadow hands the document on to PDFBox, which opens it, counts its pages and, with
// ShadowPdfPage, renders them. Named in src/test/resources/robolectric.properties.
package shadows;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Map<PdfRenderer, PDDocument> DOCUMENTS = new WeakHashMap<>();

    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;
    private boolean pageOpen;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) throw new NullPointerException("input cannot be null");
        byte[] bytes;
        // Closing this stream closes the input's descriptor as soon as the bytes are read, while
        // PdfRenderer keeps the descriptor until close().
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            in.getChannel().position(0);
            bytes = in.readAllBytes();
        }
        try {
            document = Loader.loadPDF(bytes);
        } catch (IOException e) {
            throw new IOException("file not in PDF format or corrupted", e);
        }
        if (document.isEncrypted()) {
            document.close();
            throw new SecurityException("password required or incorrect password");
        }
        synchronized (DOCUMENTS) {
            DOCUMENTS.put(realRenderer, document);
        }
    }

    static PDDocument documentOf(PdfRenderer renderer) {
        synchronized (DOCUMENTS) {
            return DOCUMENTS.get(renderer);
        }
    }

    @Implementation
    protected int getPageCount() {
        checkOpen();
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        checkOpen();
        if (pageOpen) throw new IllegalStateException("Current page not closed");
        if (index < 0 || index >= document.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        try {
            Constructor<PdfRenderer.Page> constructor =
                    PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
            constructor.setAccessible(true);
            PdfRenderer.Page page = constructor.newInstance(realRenderer, index);
            pageOpen = true;
            return page;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void pageClosed() {
        pageOpen = false;
    }

    @Implementation
    protected void close() {
        // PdfRenderer also refuses to close while a page is open; here the document closes even
        // with a page still open.
        checkOpen();
        try {
            document.close();
        } catch (IOException ignored) {
            // nothing left to release
        }
        synchronized (DOCUMENTS) {
            DOCUMENTS.remove(realRenderer);
        }
        document = null;
    }

    @Implementation
    protected void finalize() {
    }

    private void checkOpen() {
        if (document == null) throw new IllegalStateException("Already closed");
    }
}
