/*
 * A hand-written view binding that holds toolbar views found elsewhere and gives the outer layout
 * as its root. The caller looks up each view and passes it in. Nothing here inflates a layout or
 * searches for a view.
 */
package languages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** Views of the home screen's toolbar (start icon, action icon, end icon, toolbar, title). */
public final class LanguageBinding implements ViewBinding {
    /**
     * getRoot returns this layout, so it is the view a screen attaches.
     */
    public final RelativeLayout rootView;
    public final ImageView startIcon;
    public final ImageView actionIcon;
    public final ImageView endIcon;
    public final RelativeLayout toolbarContainer;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * Each argument is stored as given, with no null checks. Callers must pass the views in this
     * order, or fields end up bound to the wrong views.
     */
    public LanguageBinding(RelativeLayout rootView, ImageView startIcon, ImageView actionIcon,
                           ImageView endIcon, RelativeLayout toolbarContainer, Toolbar toolbar, TextView title) {
        this.rootView = rootView;
        this.startIcon = startIcon;
        this.actionIcon = actionIcon;
        this.endIcon = endIcon;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
