/*
 * Binds fragment_recent_files: inflate finds the file-type text, the list and the empty-state
 * layout under a LinearLayout root, and builds the binding only when all three exist.
 */
package com.galrifen.documentreaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** The recent files tab: the type filter text, the list and the layout shown when it is empty. */
public final class FragmentRecentFilesBinding implements ItemBinding {
    public final LinearLayout rootView;
    public final TextView fileTypeText;
    public final RecyclerView recyclerView;
    /**
     * Typed as LinearLayout, so the empty-state view in the layout must be one or inflate throws
     * ClassCastException.
     */
    public final LinearLayout noFilesLayout;

    private FragmentRecentFilesBinding(LinearLayout rootView, TextView fileTypeText, RecyclerView recyclerView,
                                       LinearLayout noFilesLayout) {
        this.rootView = rootView;
        this.fileTypeText = fileTypeText;
        this.recyclerView = recyclerView;
        this.noFilesLayout = noFilesLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRecentFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recent_files, parent, false);
        // Added to parent by hand only when attachToParent is true; parent also supplies layout
        // params during inflation, so it must be non-null in that case.
        if (attachToParent) parent.addView(root);
        TextView fileTypeText = (TextView) AnalyticsLogger.findChildView(R.id.fileTypeText, root);
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(R.id.recyclerView, root);
        LinearLayout noFilesLayout = (LinearLayout) AnalyticsLogger.findChildView(R.id.no_files_layout, root);
        // Any missing id throws a NullPointerException naming the layout; by then the root may
        // already sit in parent.
        if (fileTypeText == null || recyclerView == null || noFilesLayout == null) {
            throw new NullPointerException("Missing required view in fragment_recent_files");
        }
        return new FragmentRecentFilesBinding((LinearLayout) root, fileTypeText, recyclerView, noFilesLayout);
    }
}
