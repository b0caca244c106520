/*
 * Inflates the rename sheet and keeps its row, two buttons, input field and status text under a
 * ConstraintLayout root. inflate resolves each child with AnalyticsLogger.findChildView and builds
 * a binding only when all five are found, so an instance from inflate holds no null child. The
 * public constructor stores whatever it is given without those checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

public final class FormBinding implements ItemBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout leftRow;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final TextInputEditText inputField;
    public final TextView statusText;

    public FormBinding(ConstraintLayout rootLayout, LinearLayout leftRow,
                       AppCompatButton cancelButton, AppCompatButton confirmButton,
                       TextInputEditText inputField, TextView statusText) {
        this.rootLayout = rootLayout;
        this.leftRow = leftRow;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputField = inputField;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** Inflates the rename sheet layout and binds its views. */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply LayoutParams without
        // attaching. Attaching happens below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.rename_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LinearLayout leftRow = (LinearLayout) AnalyticsLogger.findChildView(R.id.leftRow, root);
        AppCompatButton cancelButton = (AppCompatButton) AnalyticsLogger.findChildView(R.id.cancelButton, root);
        AppCompatButton confirmButton = (AppCompatButton) AnalyticsLogger.findChildView(R.id.confirmButton, root);
        TextInputEditText inputField = (TextInputEditText) AnalyticsLogger.findChildView(R.id.inputField, root);
        TextView statusText = (TextView) AnalyticsLogger.findChildView(R.id.statusText, root);
        // A null from any lookup counts as missing. The check runs before the constructor, so no
        // partly bound instance is returned.
        if (leftRow == null || cancelButton == null || confirmButton == null || inputField == null || statusText == null) {
            throw new NullPointerException("Missing required view in rename_sheet");
        }
        // The root cast expects the layout's top element to be a ConstraintLayout; any other class
        // throws ClassCastException here.
        return new FormBinding((ConstraintLayout) root, leftRow, cancelButton, confirmButton, inputField, statusText);
    }
}
