/*
 * Holds the views of the local backup grid, given to it by the caller, so the screen can fill the
 * list, show a message and handle pull-to-refresh.
 */
package bindings;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The local backup grid (layout fragment_local_backup). */
public final class LocalBackUpBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final TextView textView;
    /**
     * The pull-to-refresh wrapper; its refreshing flag stays on until code turns it off.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public LocalBackUpBinding(RelativeLayout root, RecyclerView recyclerView, TextView textView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.swipeRefresh = swipeRefresh;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
