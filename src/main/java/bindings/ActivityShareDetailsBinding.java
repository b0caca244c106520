/*
 * Holds the views of the export screen, passed in by the caller: two buttons, a title and two
 * labels for the PDF choices. It does no lookups itself.
 */
package bindings;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** The export screen: its two buttons, the title and the two PDF choice labels. */
public final class ActivityShareDetailsBinding {
    public final RelativeLayout root;
    public final AppCompatButton actionButton;
    public final AppCompatButton secondaryButton;
    public final TextView titleView;
    public final TextView standardText;
    public final TextView premiumText;

    /**
     * The parameter order decides which button becomes actionButton and which secondaryButton, and
     * likewise for the two labels.
     */
    public ActivityShareDetailsBinding(RelativeLayout root, AppCompatButton actionButton, AppCompatButton secondaryButton,
                                       TextView titleView, TextView standardText, TextView premiumText) {
        this.root = root;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.standardText = standardText;
        this.premiumText = premiumText;
    }

    /**
     * The view set as content; the buttons and labels sit under it.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
