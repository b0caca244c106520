/*
 * Binds fragment_pdf_share_generic. inflate resolves ten children by their ids and throws a
 * NullPointerException naming the layout if any is missing. It then passes them with the
 * LinearLayout root to the private constructor. Since that constructor is reached only through
 * inflate, every field of a binding is non-null and has the type its cast in inflate demands.
 * getRoot hands the root to whoever shows the screen.
 */
package com.galrifen.documentreaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** The tool result screen: title, preview of page 1, name and path, share grid, two buttons, ad slot. */
public final class FragmentPdfShareGenericBinding implements ItemBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final LinearLayout container;
    public final ImageView backButton;
    /**
     * actionButton and primaryButton share a type, so only the ids tell them apart; the layout ids
     * must match the names used in inflate exactly.
     */
    public final AppCompatButton actionButton;
    public final AppCompatButton primaryButton;
    public final TextView titleText;
    public final TextView fileNameText;
    public final TextView filePathText;
    public final ImageView ivPreviewImage;
    public final ImageView lockIcon;

    private FragmentPdfShareGenericBinding(LinearLayout rootView, RecyclerView recyclerView, LinearLayout container,
                                           ImageView backButton, AppCompatButton actionButton,
                                           AppCompatButton primaryButton, TextView titleText, TextView fileNameText,
                                           TextView filePathText, ImageView ivPreviewImage, ImageView lockIcon) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.fileNameText = fileNameText;
        this.filePathText = filePathText;
        this.ivPreviewImage = ivPreviewImage;
        this.lockIcon = lockIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPdfShareGenericBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand afterwards: parent gives layout params either way,
        // and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pdf_share_generic, parent, false);
        if (attachToParent) parent.addView(root);
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(R.id.recyclerView, root);
        LinearLayout container = (LinearLayout) AnalyticsLogger.findChildView(R.id.container, root);
        ImageView backButton = (ImageView) AnalyticsLogger.findChildView(R.id.backButton, root);
        // A view under these ids that is not an AppCompatButton throws ClassCastException here.
        AppCompatButton actionButton = (AppCompatButton) AnalyticsLogger.findChildView(R.id.actionButton, root);
        AppCompatButton primaryButton = (AppCompatButton) AnalyticsLogger.findChildView(R.id.primaryButton, root);
        TextView titleText = (TextView) AnalyticsLogger.findChildView(R.id.titleText, root);
        TextView fileNameText = (TextView) AnalyticsLogger.findChildView(R.id.fileNameText, root);
        TextView filePathText = (TextView) AnalyticsLogger.findChildView(R.id.filePathText, root);
        ImageView ivPreviewImage = (ImageView) AnalyticsLogger.findChildView(R.id.ivPreviewImage, root);
        ImageView lockIcon = (ImageView) AnalyticsLogger.findChildView(R.id.lockIcon, root);
        // All ten lookups are checked together, so the message names the layout but not the
        // missing id; when attachToParent is true the root is already in parent by then.
        if (recyclerView == null || container == null || backButton == null || actionButton == null
                || primaryButton == null || titleText == null || fileNameText == null || filePathText == null
                || ivPreviewImage == null || lockIcon == null) {
            throw new NullPointerException("Missing required view in fragment_pdf_share_generic");
        }
        // The root cast requires the layout's top view to be a LinearLayout.
        return new FragmentPdfShareGenericBinding((LinearLayout) root, recyclerView, container, backButton,
                actionButton, primaryButton, titleText, fileNameText, filePathText, ivPreviewImage, lockIcon);
    }
}
