// Stand-in: a page of ShadowPdfRenderer's document; PDFBox gives its size (in points, as
// PdfRenderer does) and draws it into the Bitmap. Named in src/test/resources/robolectric.properties.
package shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfPage {
    private PdfRenderer renderer;
    private PDDocument document;
    private int index;
    private int width;
    private int height;
    private boolean closed;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        this.renderer = renderer;
        this.document = ShadowPdfRenderer.documentOf(renderer);
        this.index = index;
        PDPage page = document.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        width = Math.round(turned ? box.getHeight() : box.getWidth());
        height = Math.round(turned ? box.getWidth() : box.getHeight());
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    /** Draws the whole page scaled to the bitmap; clip and transform are not supported here. */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        if (closed) throw new IllegalStateException("Already closed");
        if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Unsupported pixel format");
        }
        int w = destination.getWidth();
        int h = destination.getHeight();
        BufferedImage image;
        try {
            // The scale comes from the width alone, where PdfRenderer given no transform fills the
            // whole bitmap: a 612x792 page into a 306x500 bitmap renders at 0.5 to 306x396, so
            // rows 396 to 499 keep their old pixels. renderMode is ignored.
            image = new PDFRenderer(document).renderImage(index, (float) w / width, ImageType.ARGB);
        } catch (IOException e) {
            throw new IllegalStateException("cannot render page " + index, e);
        }
        int cw = Math.min(w, image.getWidth());
        int ch = Math.min(h, image.getHeight());
        // As on a device, the page is drawn over what the bitmap holds (callers erase it white first).
        int[] pixels = new int[cw * ch];
        destination.getPixels(pixels, 0, cw, 0, 0, cw, ch);
        BufferedImage under = new BufferedImage(cw, ch, BufferedImage.TYPE_INT_ARGB);
        under.setRGB(0, 0, cw, ch, pixels, 0, cw);
        Graphics2D g = under.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        under.getRGB(0, 0, cw, ch, pixels, 0, cw);
        destination.setPixels(pixels, 0, cw, 0, 0, cw, ch);
    }

    @Implementation
    protected void close() {
        if (closed) throw new IllegalStateException("Already closed");
        closed = true;
        ShadowPdfRenderer owner = Shadow.extract(renderer);
        owner.pageClosed();
    }

    @Implementation
    protected void finalize() {
    }
}
