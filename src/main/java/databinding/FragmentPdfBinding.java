/*
 * Groups the code details layout's root and seven child views in public final fields. It has no
 * inflate method and its constructor is public, so whoever builds it finds the views and passes
 * them in. The fields hold exactly those references, with no check, so a null passed in stays
 * null.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.imageview.ShapeableImageView;

/** The QR/bar code details screen: the captured picture, the decoded text, its format and the buttons. */
public final class FragmentPdfBinding {
    public final RelativeLayout root;
    public final AppCompatButton backButton;
    public final AppCompatButton renameButton;
    public final ShapeableImageView imageView;
    public final TextView formatTypeText;
    public final Toolbar toolbar;
    public final TextView decodedTextView;
    public final TextView descriptionText;

    public FragmentPdfBinding(RelativeLayout root, AppCompatButton backButton, AppCompatButton renameButton,
                              ShapeableImageView imageView, TextView formatTypeText, Toolbar toolbar,
                              TextView decodedTextView, TextView descriptionText) {
        this.root = root;
        this.backButton = backButton;
        this.renameButton = renameButton;
        this.imageView = imageView;
        this.formatTypeText = formatTypeText;
        this.toolbar = toolbar;
        this.decodedTextView = decodedTextView;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the root given to the constructor, typed as RelativeLayout so callers need no cast.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
