/*
 * Binds the PDF preview layout: a FrameLayout root holding the page list, a controls bar, a page
 * indicator with header and count texts, and a loading panel. It implements ItemBinding by
 * returning the root as a plain View. inflate finds each of the nine children through
 * AnalyticsLogger.findChildView and refuses to build the binding if any is missing. Every field of
 * a returned binding is therefore non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** The PDF preview: pages, the controls bar (title, back, delete) and the page indicator. */
public final class PdfPreviewBinding implements ItemBinding {
    public final FrameLayout rootView;
    public final RecyclerView pdfView;
    public final RelativeLayout controlsLayout;
    public final ImageView backButton;
    public final TextView titleText;
    public final ImageView deleteButton;
    public final LinearLayout pageIndicator;
    public final TextView pageHeaderText;
    public final TextView pageCountText;
    public final View loadingPanel;

    private PdfPreviewBinding(FrameLayout rootView, RecyclerView pdfView, RelativeLayout controlsLayout,
                              ImageView backButton, TextView titleText, ImageView deleteButton,
                              LinearLayout pageIndicator, TextView pageHeaderText, TextView pageCountText,
                              View loadingPanel) {
        this.rootView = rootView;
        this.pdfView = pdfView;
        this.controlsLayout = controlsLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.deleteButton = deleteButton;
        this.pageIndicator = pageIndicator;
        this.pageHeaderText = pageHeaderText;
        this.pageCountText = pageCountText;
        this.loadingPanel = loadingPanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PdfPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pdf_preview, parent, false);
        // A null parent with attachToParent true throws here; with false, the root is inflated
        // detached.
        if (attachToParent) parent.addView(root);
        // Each result is cast before the null check. A view of the wrong class fails here with
        // ClassCastException, while an absent one reaches the check below as null.
        RecyclerView pdfView = (RecyclerView) AnalyticsLogger.findChildView(R.id.pdf_view, root);
        RelativeLayout controls = (RelativeLayout) AnalyticsLogger.findChildView(R.id.controls_layout, root);
        ImageView back = (ImageView) AnalyticsLogger.findChildView(R.id.iv_back, root);
        TextView title = (TextView) AnalyticsLogger.findChildView(R.id.tv_title, root);
        ImageView delete = (ImageView) AnalyticsLogger.findChildView(R.id.iv_delete, root);
        LinearLayout indicator = (LinearLayout) AnalyticsLogger.findChildView(R.id.page_indicator, root);
        TextView header = (TextView) AnalyticsLogger.findChildView(R.id.page_header_text, root);
        TextView count = (TextView) AnalyticsLogger.findChildView(R.id.page_count_text, root);
        View loading = AnalyticsLogger.findChildView(R.id.loading_panel, root);
        // All nine are tested together, so the message names the layout, not the view. When
        // attachToParent is true, the root was already added to the parent before this throw and
        // stays there.
        if (pdfView == null || controls == null || back == null || title == null || delete == null
                || indicator == null || header == null || count == null || loading == null) {
            throw new NullPointerException("Missing required view in fragment_pdf_preview");
        }
        // The root cast comes last, so a root that is not a FrameLayout fails only after every
        // child was found.
        return new PdfPreviewBinding((FrameLayout) root, pdfView, controls, back, title, delete, indicator,
                header, count, loading);
    }
}
