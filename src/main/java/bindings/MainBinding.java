/*
 * Bundles the home screen's views, each passed in by the caller, behind the ViewBinding interface.
 * The toolbar and the header are held as their own bindings, so their inner views are reached
 * through those objects rather than through fields here.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.databinding.HeaderBinding;
import languages.LanguageBinding;

/** Views of the home screen (layout activity_main). */
public final class MainBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout bannerLayout;
    public final BottomNavigationView bottomNav;
    public final View divider;
    /**
     * A nested binding for the included toolbar, so its views are read as toolbarLayout's fields.
     */
    public final LanguageBinding toolbarLayout;
    /**
     * A nested binding for the header, reached the same way.
     */
    public final HeaderBinding headerLayout;

    public MainBinding(RelativeLayout rootView, LinearLayout bannerLayout, BottomNavigationView bottomNav,
                       View divider, LanguageBinding toolbarLayout, HeaderBinding headerLayout) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.bottomNav = bottomNav;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.headerLayout = headerLayout;
    }

    /**
     * The ViewBinding contract: the view to set as the activity's content.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
