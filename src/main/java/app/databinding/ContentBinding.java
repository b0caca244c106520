/*
 * Holds the views of the reader's search bar and builds itself from an already inflated bar
 * through bind. bind looks up the three children by id and fails at once if any is absent. It
 * passes the root twice, so panelRoot and searchContainer end up as the same layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** The reader's search bar: back, the query field and the options button. */
public final class ContentBinding implements ItemBinding {
    public final RelativeLayout panelRoot;
    /**
     * Same object as panelRoot when built by bind; only a direct constructor call can make them
     * differ.
     */
    public final RelativeLayout searchContainer;
    public final ImageView backButton;
    public final SearchView searchView;
    public final ImageView optionsButton;

    public ContentBinding(RelativeLayout panelRoot, RelativeLayout searchContainer, ImageView backButton,
                          SearchView searchView, ImageView optionsButton) {
        this.panelRoot = panelRoot;
        this.searchContainer = searchContainer;
        this.backButton = backButton;
        this.searchView = searchView;
        this.optionsButton = optionsButton;
    }

    @Override
    public View getRoot() {
        return panelRoot;
    }

    /** Binds an inflated search bar; its root is also the container shown and hidden. */
    public static ContentBinding bind(View root) {
        ImageView backButton = (ImageView) AnalyticsLogger.findChildView(R.id.search_back, root);
        SearchView searchView = (SearchView) AnalyticsLogger.findChildView(R.id.search_view, root);
        ImageView optionsButton = (ImageView) AnalyticsLogger.findChildView(R.id.search_options, root);
        // A missing id means the layout and this binding disagree, and the failure surfaces here
        // rather than at the first use of the view.
        if (backButton == null || searchView == null || optionsButton == null) {
            throw new NullPointerException("Missing required view in the search bar");
        }
        // The cast assumes the bar's root is a RelativeLayout; any other root type throws
        // ClassCastException.
        RelativeLayout panelRoot = (RelativeLayout) root;
        return new ContentBinding(panelRoot, panelRoot, backButton, searchView, optionsButton);
    }
}
