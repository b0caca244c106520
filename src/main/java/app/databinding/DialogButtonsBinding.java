/*
 * Holds a ConstraintLayout root, a content LinearLayout and positive and negative buttons supplied
 * by the caller. It does no inflation or lookup itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemBinding;

public final class DialogButtonsBinding implements ItemBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;

    /**
     * Arguments are stored without null checks, so views must come from one already inflated
     * layout.
     */
    public DialogButtonsBinding(ConstraintLayout rootLayout, LinearLayout contentLayout,
                                AppCompatButton positiveButton, AppCompatButton negativeButton) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
