/*
 * Binds an already inflated header view. bind finds four image views, a toolbar and a text view by
 * numeric resource ID, and returns a HeaderBinding only when all six are present. The root is
 * stored twice, as rootLayout and as headerContainer, so when built by bind both fields refer to
 * the same RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import util.AnalyticsLogger;
import binding.ItemBinding;

public final class HeaderBinding implements ItemBinding {
    public final RelativeLayout rootLayout;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final RelativeLayout headerContainer;
    public final Toolbar toolbar;
    public final TextView titleText;

    public HeaderBinding(RelativeLayout rootLayout, ImageView imageOne, ImageView imageTwo,
                         ImageView imageThree, ImageView imageFour,
                         RelativeLayout headerContainer, Toolbar toolbar, TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.headerContainer = headerContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. id records which one failed, so the
     * exception names that view. For example, if all four images exist but the toolbar does not,
     * id is 2131363594 and the message carries that ID's full resource name.
     */
    public static HeaderBinding bind(View root) {
        int id;
        ImageView imageView_1 = (ImageView) AnalyticsLogger.findChildView(2131362656, root);
        if (imageView_1 != null) {
            ImageView imageView_7 = (ImageView) AnalyticsLogger.findChildView(2131362662, root);
            if (imageView_7 != null) {
                ImageView imageView_8 = (ImageView) AnalyticsLogger.findChildView(2131362672, root);
                if (imageView_8 != null) {
                    ImageView imageView_9 = (ImageView) AnalyticsLogger.findChildView(2131362677, root);
                    if (imageView_9 != null) {
                        // This cast runs only after the four image lookups succeed. A root that is
                        // not a RelativeLayout throws ClassCastException rather than the
                        // missing-view exception.
                        RelativeLayout rootLayout = (RelativeLayout) root;
                        Toolbar toolbar = (Toolbar) AnalyticsLogger.findChildView(2131363594, root);
                        if (toolbar != null) {
                            TextView txtNotification = (TextView) AnalyticsLogger.findChildView(2131363666, root);
                            if (txtNotification != null) {
                                // rootLayout is passed both as the root and as headerContainer.
                                return new HeaderBinding(rootLayout, imageView_1, imageView_7, imageView_8, imageView_9, rootLayout, toolbar, txtNotification);
                            }
                            id = 2131363666;
                        } else {
                            id = 2131363594;
                        }
                    } else {
                        id = 2131362677;
                    }
                } else {
                    id = 2131362672;
                }
            } else {
                id = 2131362662;
            }
        } else {
            id = 2131362656;
        }
        // getResourceName throws Resources.NotFoundException if root's resources do not know the
        // ID, and that exception would then replace this one.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
