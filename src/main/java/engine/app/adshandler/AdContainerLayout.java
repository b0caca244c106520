/*
 * An empty LinearLayout that wraps a loaded banner view before the view is placed in a container.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class AdContainerLayout extends LinearLayout {
    public AdContainerLayout(Activity context) {
        super(context);
        LayoutInflater.from(context);
    }
}
