/*
 * Holds the OCR layout's root and nine child views as public final fields, so callers reach each
 * view directly instead of looking it up again. inflate is the only way to build it: it inflates
 * fragment_ocr, adds the root to the parent when asked, then finds each child by id once and hands
 * all of them to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;
import com.example.more_tools.R;

/** The OCR screen: the picture to crop, the recognised text, its buttons and the progress bar. */
public final class FragmentOcrBinding {
    public final RelativeLayout rootView;
    public final ImageView backButton;
    public final TextView heading;
    public final FrameLayout bodyImage;
    public final CropImageView cropImageView;
    public final TextView bodyData;
    public final ImageView editButton;
    public final Button paste;
    public final Button shareButton;
    public final ProgressBar progressBar;

    private FragmentOcrBinding(RelativeLayout rootView, ImageView backButton, TextView heading,
                               FrameLayout bodyImage, CropImageView cropImageView, TextView bodyData,
                               ImageView editButton, Button paste, Button shareButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.heading = heading;
        this.bodyImage = bodyImage;
        this.cropImageView = cropImageView;
        this.bodyData = bodyData;
        this.editButton = editButton;
        this.paste = paste;
        this.shareButton = shareButton;
        this.progressBar = progressBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentOcrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater give the root the parent's
        // layout params while leaving the adding to the next step. A null parent is accepted here,
        // but then attachToParent must be false, since the next step calls parent.addView.
        View root = inflater.inflate(R.layout.fragment_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root cast throws ClassCastException unless the layout's top element is a
        // RelativeLayout. findViewById returns null for an id not in the tree, and that null is
        // stored in the field unchecked, so a missing view fails only when a caller uses it.
        return new FragmentOcrBinding((RelativeLayout) root, root.findViewById(R.id.backButton),
                root.findViewById(R.id.heading), root.findViewById(R.id.bodyImage),
                root.findViewById(R.id.cropImageView), root.findViewById(R.id.bodyData),
                root.findViewById(R.id.editButton), root.findViewById(R.id.paste),
                root.findViewById(R.id.shareButton), root.findViewById(R.id.progressBar));
    }
}
