/*
 * Wraps the inflated activity_pdf_share root, a FragmentContainerView, and returns it as the
 * ItemBinding root.
 */
package com.tools.camscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import binding.ItemBinding;
import com.tools.camscanner.R;

/** The result activity: one fragment container. */
public final class ActivityPdfShareBinding implements ItemBinding {
    public final FragmentContainerView rootView;

    private ActivityPdfShareBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPdfShareBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is unattached until setContentView. The cast
        // requires the layout's root element to be a FragmentContainerView.
        return new ActivityPdfShareBinding((FragmentContainerView) inflater.inflate(R.layout.activity_pdf_share, null, false));
    }
}
