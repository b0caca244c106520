package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import binding.ItemBinding;

/**
 * Holds the views of one form layout: a row, the cancel and confirm buttons, the input field and a
 * status text. Every field is final and is set only by the constructor.
 */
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

    /**
     * Returns the ConstraintLayout root passed to the constructor.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
