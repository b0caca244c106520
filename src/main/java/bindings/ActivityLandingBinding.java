/*
 * Holds the views of the saved-scan screen: the image view and six option rows. It finds nothing
 * itself; the caller passes every view in, so the fields are only as correct as what it was given.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

/** The saved scan image screen: the picture and its six option buttons. */
public final class ActivityLandingBinding {
    public final RelativeLayout root;
    public final ShapeableImageView documentImage;
    public final LinearLayout firstOption;
    public final LinearLayout secondOption;
    public final LinearLayout thirdOption;
    public final LinearLayout fourthOption;
    public final LinearLayout fifthOption;
    public final LinearLayout sixthOption;

    /**
     * Only stores its arguments. The option order follows the parameter order, so swapping two
     * arguments swaps which row each field names.
     */
    public ActivityLandingBinding(RelativeLayout root, ShapeableImageView documentImage, LinearLayout firstOption,
                                  LinearLayout secondOption, LinearLayout thirdOption, LinearLayout fourthOption,
                                  LinearLayout fifthOption, LinearLayout sixthOption) {
        this.root = root;
        this.documentImage = documentImage;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
    }

    /**
     * The view to set as the screen's content; the other fields are its descendants.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
