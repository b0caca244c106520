/*
 * Holds direct references to the views of the merge file picker, so callers reach them without
 * lookups. Every reference is handed in through the constructor and stored in a final field, so a
 * binding's views are fixed for its lifetime, and getRoot returns the root layout.
 */
package com.example.more_tools.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** The merge picker (fragment_merge_files_list): the file list, its search bar, toolbar and merge button. */
public final class FragmentMergeFilesListBinding {
    public final RelativeLayout root;
    public final AppCompatButton mergeButton;
    public final ImageView clearSearchButton;
    public final ImageView searchButton;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyStateLayout;
    public final RelativeLayout searchLayout;
    public final SearchView searchView;
    public final Toolbar toolbar;
    public final TextView cancelButton;
    public final TextView emptyText;
    public final TextView toolbarTitle;

    /**
     * Only stores the given views in field order; it performs no lookup or null check, so whatever
     * is passed, null included, is what callers later read.
     */
    public FragmentMergeFilesListBinding(RelativeLayout root, AppCompatButton mergeButton, ImageView clearSearchButton,
                                         ImageView searchButton, RecyclerView recyclerView, LinearLayout emptyStateLayout,
                                         RelativeLayout searchLayout, SearchView searchView, Toolbar toolbar,
                                         TextView cancelButton, TextView emptyText, TextView toolbarTitle) {
        this.root = root;
        this.mergeButton = mergeButton;
        this.clearSearchButton = clearSearchButton;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.emptyStateLayout = emptyStateLayout;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.cancelButton = cancelButton;
        this.emptyText = emptyText;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the same root that was passed to the constructor, e.g. for a host to use as its
     * content view.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
