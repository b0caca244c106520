/*
 * Holds the home folder grid's views. Unlike the other bindings, it neither implements ItemBinding
 * nor has a bind method, so callers build it with the constructor and read getRoot directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * The scanner home's folder grid (layout fragment_home). b_2.onFoldersFetched reads some views
 * under a second name: swipeRefresh is refreshLayout, progressView is loadingIndicator.
 */
public final class HomeBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final ImageView emptyLayout;
    public final TextView emptyMessage;
    public final AVLoadingIndicatorView loadingIndicator;
    /**
     * Not a constructor argument: always the same indicator as loadingIndicator, so showing or
     * hiding either affects one view.
     */
    public final AVLoadingIndicatorView progressView;
    /**
     * A second list and a second refresh layout, separate objects from recyclerView and
     * refreshLayout.
     */
    public final RecyclerView secondRecyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Likewise always the same object as refreshLayout.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout secondRefreshLayout;
    public final TextView titleText;
    public final TextView textView;

    /**
     * Ten arguments fill twelve fields, because the two alias fields take no argument of their
     * own.
     */
    public HomeBinding(RelativeLayout root, RecyclerView recyclerView, ImageView emptyLayout, TextView emptyMessage,
                       AVLoadingIndicatorView loadingIndicator, RecyclerView secondRecyclerView,
                       SwipeRefreshLayout refreshLayout, SwipeRefreshLayout secondRefreshLayout,
                       TextView titleText, TextView textView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyMessage = emptyMessage;
        this.loadingIndicator = loadingIndicator;
        this.progressView = loadingIndicator;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = refreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
        this.titleText = titleText;
        this.textView = textView;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
