/*
 * Each test builds its document with PDFBox or POI in the cache folder and opens it through
 * DocReaderMainActivityTest.open. It then takes the PdfPreviewFragment as the nav host's primary
 * navigation fragment. Page bitmaps arrive in the adapter's bitmap cache asynchronously, so checks
 * on them wait through DocReaderMainActivityTest.await with the rendered helper. The tests cover
 * the title and page indicator, the popup page list, the cache bound while scrolling, the tap that
 * toggles the controls, and a Word file shown through its converted PDF.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivityTest;
import com.galrifen.documentreaderapp.ui.adapter.PdfPageAdapter;
import com.galrifen.documentreaderapp.ui.utils.Constant;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PDF preview renders the pages, shows the indicator, jumps to a chosen page and a tap toggles its controls. */
@RunWith(RobolectricTestRunner.class)
public class PdfPreviewFragmentTest {
    @Test
    public void rendersThePagesAndJumpsToTheChosenOne() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "three.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                // A new PDPage is US Letter, 612 × 792 points; each page gets a filled rectangle
                // from (100, 100) to (500, 700).
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.addRect(100, 100, 400, 600);
                    content.fill();
                }
            }
            document.save(file);
        }

        DocReaderMainActivity activity = DocReaderMainActivityTest.open(file, "application/pdf");
        PdfPreviewFragment preview =
                (PdfPreviewFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        PdfPageAdapter adapter = preview.getPdfAdapter();
        // The indicator starts at "1/3" because the first page is the first visible item.
        assertEquals(3, adapter.getItemCount());
        assertEquals("three.pdf", preview.getBinding().titleText.getText().toString());
        assertEquals("1/3", preview.getBinding().pageCountText.getText().toString());
        // the pages in view are rendered (the first two of the 220-dpi pages fill the screen)
        DocReaderMainActivityTest.await(() -> rendered(adapter, 0) && rendered(adapter, 1));
        // Page index 0 is read from the cache, so it must have been rendered by the await above.
        Bitmap page = adapter.getBitmapCache().get(0);
        // The width follows the render resolution: 612 points × 220 dpi / 72 = 1870 pixels, with
        // the integer division exact here.
        assertEquals(612 * 220 / 72, page.getWidth());
        // The centre, about (306, 396) in points, lies inside the filled rectangle. OR-ing with
        // 0xFF000000 forces full alpha, so only the colour channels are compared with black.
        assertEquals(Color.BLACK, page.getPixel(page.getWidth() / 2, page.getHeight() / 2) | 0xFF000000);
        // Pixel (10, 10) lies outside the rectangle; it must stay transparent, so the renderer
        // paints no background.
        assertEquals(Color.TRANSPARENT, page.getPixel(10, 10));
        // Index 1 as the last visible item means exactly two pages are on screen after layout.
        assertEquals(1, preview.getLayoutManager().findLastVisibleItemPosition());

        // jump to page 3 through the page list of the indicator
        preview.getBinding().pageCountText.performClick();
        // The indicator click is expected to show a PopupWindow; Robolectric records the latest
        // one on the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        // The page list is taken as the first child of the popup's content view group.
        RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        // Idling lets the popup's list lay out and bind its rows; without it
        // findViewHolderForAdapterPosition(2) returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pages.getAdapter().getItemCount());
        // Position 2 is the third page, zero-based.
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        DocReaderMainActivityTest.await(() -> rendered(adapter, 2));

        // Choosing a page must also dismiss the popup.
        assertEquals(false, popup.isShowing());
        assertEquals(2, preview.getLayoutManager().findLastVisibleItemPosition());
        // The indicator and header follow the first visible item, shown 1-based. With two pages on
        // screen, jumping to the last leaves index 1 first, so the texts are "2/3" and "Page 2".
        int first = preview.getLayoutManager().findFirstVisibleItemPosition() + 1;
        assertEquals(first + "/3", preview.getBinding().pageCountText.getText().toString());
        assertEquals("Page " + first, preview.getBinding().pageHeaderText.getText().toString());
        assertTrue(first > 1);
    }

    @Test
    public void scrollingThroughALongDocumentKeepsOnlyTheLastPagesInMemory() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ten.pdf");
        try (PDDocument document = new PDDocument()) {
            // Ten blank pages, so every page must be rendered and cached in turn.
            for (int i = 0; i < 10; i++) document.addPage(new PDPage());
            document.save(file);
        }
        DocReaderMainActivity activity = DocReaderMainActivityTest.open(file, "application/pdf");
        PdfPreviewFragment preview =
                (PdfPreviewFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        PdfPageAdapter adapter = preview.getPdfAdapter();

        // Each pass scrolls to one page, idles so the RecyclerView binds it, then waits for that
        // page's bitmap.
        for (int page = 0; page < 10; page++) {
            preview.getLayoutManager().scrollToPosition(page);
            shadowOf(Looper.getMainLooper()).idle();
            // The lambda needs an effectively final copy of the loop counter.
            int shown = page;
            DocReaderMainActivityTest.await(() -> rendered(adapter, shown));
        }

        // After ten pages the cache holds no more than MAX_CACHED_PAGES, yet still holds index 9.
        // Eviction therefore drops earlier pages, not the latest.
        assertTrue(adapter.getBitmapCache().size() <= PdfPageAdapter.MAX_CACHED_PAGES);
        assertNotNull(adapter.getBitmapCache().get(9));
    }

    @Test
    public void aTapOnThePagesHidesAndShowsTheControls() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tap.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(file);
        }
        DocReaderMainActivity activity = DocReaderMainActivityTest.open(file, "application/pdf");
        PdfPreviewFragment preview =
                (PdfPreviewFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        View controls = preview.getBinding().controlsLayout;

        // The first tap hides the controls and the second shows them again; tap() idles a second
        // each time, so the visibility read is the final one.
        tap(preview.getBinding().pdfView);
        assertEquals(View.GONE, controls.getVisibility());
        tap(preview.getBinding().pdfView);
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    /** A Word file is shown in the PDF preview, its text written into a PDF. */
    @Test
    public void aWordFileShowsItsWords() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.docx");
        try (XWPFDocument word = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            // One paragraph of text whose words are later searched in the converted PDF.
            word.createParagraph().createRun().setText("Harvest meeting minutes");
            word.write(out);
        }
        DocReaderMainActivity activity = DocReaderMainActivityTest.open(file,
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        PdfPreviewFragment preview =
                (PdfPreviewFragment) activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("minutes.docx", preview.getBinding().titleText.getText().toString());
        // The short document converts to a single page.
        assertEquals(1, preview.getPdfAdapter().getItemCount());
        DocReaderMainActivityTest.await(() -> rendered(preview.getPdfAdapter(), 0));
        Bitmap page = preview.getPdfAdapter().getBitmapCache().get(0);
        boolean inked = false;
        // Scans the rows of the top eighth of the page, stopping at the first pixel that is not
        // transparent.
        for (int y = 0; y < page.getHeight() / 8 && !inked; y++) {
            for (int x = 0; x < page.getWidth() && !inked; x++) inked = page.getPixel(x, y) != Color.TRANSPARENT;
        }
        assertTrue("the first lines of the page are drawn", inked);
        // The converted copy is named after the Word file with ".pdf" appended and lies in the
        // converted-files folder. Extracting its text checks the words themselves, not only ink.
        File shown = new File(Constant.getConvertedFileDir(), "minutes.docx.pdf");
        try (PDDocument pdf = Loader.loadPDF(shown)) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("Harvest meeting minutes"));
        }
    }

    /** A finger down and up in the middle of the view; then the controls' animation runs out. */
    private static void tap(View view) {
        // Both events share one down time, with the up event 50 ms later, so the pair reads as a
        // short tap.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // idleFor advances the main looper's clock by a second, so delayed callbacks such as the
        // controls' animation have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean rendered(PdfPageAdapter adapter, int page) {
        // Returns false while the adapter has not yet created its cache, as well as while the page
        // is missing from it.
        return adapter.getBitmapCache() != null && adapter.getBitmapCache().get(page) != null;
    }
}
