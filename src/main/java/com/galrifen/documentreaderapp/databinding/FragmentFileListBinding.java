/*
 * Binds fragment_file_list: inflate looks up the list, the no-files text and the loading panel
 * under a FrameLayout root, and builds the binding only when all three are found.
 */
package com.galrifen.documentreaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** The reader's file list: the files, a text when there are none, and the loading panel. */
public final class FragmentFileListBinding implements ItemBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView noFilesText;
    /**
     * Kept as a plain View, so the layout may use any view type for the loading panel.
     */
    public final View loadingPanel;

    private FragmentFileListBinding(FrameLayout rootView, RecyclerView recyclerView, TextView noFilesText,
                                    View loadingPanel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.noFilesText = noFilesText;
        this.loadingPanel = loadingPanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentFileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
        // parent supplies layout params during inflation and is only added to when attachToParent
        // is true; a null parent with true throws at addView.
        if (attachToParent) parent.addView(root);
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(R.id.recycler_view, root);
        TextView noFiles = (TextView) AnalyticsLogger.findChildView(R.id.no_files_text, root);
        View loading = AnalyticsLogger.findChildView(R.id.loading_panel, root);
        if (recyclerView == null || noFiles == null || loading == null) {
            throw new NullPointerException("Missing required view in fragment_file_list");
        }
        // The root cast requires the layout's top view to be a FrameLayout.
        return new FragmentFileListBinding((FrameLayout) root, recyclerView, noFiles, loading);
    }
}
