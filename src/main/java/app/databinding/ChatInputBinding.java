/*
 * Holds references to a ConstraintLayout root and the buttons, text field, three rows and three
 * toggles given to its constructor. It does no inflation or lookup, so the caller must supply
 * views taken from the same inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import binding.ItemBinding;

public final class ChatInputBinding implements ItemBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final TextInputEditText messageInput;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final ToggleButton toggleOne;
    public final ToggleButton toggleTwo;
    public final ToggleButton toggleThree;

    /**
     * Every argument is stored as given with no null check, so a missing view only surfaces as a
     * NullPointerException when a caller first uses that field.
     */
    public ChatInputBinding(ConstraintLayout rootLayout, AppCompatButton cancelButton,
                            AppCompatButton confirmButton, TextInputEditText messageInput,
                            LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
                            ToggleButton toggleOne, ToggleButton toggleTwo, ToggleButton toggleThree) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageInput = messageInput;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.toggleThree = toggleThree;
    }

    @Override
    public View getRoot() {
        // Returns the rootLayout passed to the constructor, unchanged.
        return rootLayout;
    }
}
