/*
 * Inflates the splash layout and keeps its root and banner container together, so the splash
 * screen can show the root and put its ad in the container.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrifen.documentreaderapp.R;

/** Views of the splash screen (layout activity_splash): the banner's container. */
public final class SplashBinding implements ItemBinding {
    public final RelativeLayout rootView;
    public final LinearLayout adContainer;

    public SplashBinding(RelativeLayout rootView, LinearLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so its root gets no layout params until it is
        // set as content. The cast fails if the layout's root is not a RelativeLayout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_splash, null, false);
        // This is null if the layout has no view with that id.
        return new SplashBinding(root, root.findViewById(R.id.adContainer));
    }
}
