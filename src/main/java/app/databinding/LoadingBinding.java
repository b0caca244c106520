/*
 * Inflates a loading row from a numeric layout ID and keeps two icons, a progress bar and a
 * message text under a LinearLayout root. The two-argument inflate does the lookups and throws if
 * any of six required views is missing. A RelativeLayout and a LottieAnimationView are checked but
 * not stored. The three-argument form wraps it and adds the root to parent only on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import util.AnalyticsLogger;
import binding.ItemBinding;

public final class LoadingBinding implements ItemBinding {
    public final LinearLayout rootLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ProgressBar progressBar;
    public final TextView messageText;

    public LoadingBinding(LinearLayout rootLayout, ImageView iconOne, ImageView iconTwo,
                          ProgressBar progressBar, TextView messageText) {
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The form ToolsAdapter calls; the row is never attached here (RecyclerView attaches it). */
    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LoadingBinding binding = inflate(inflater, parent);
        // When attachToParent is true, parent must be non-null. The root is inflated unattached,
        // so addView can take it.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root LayoutParams from parent without
        // attaching it.
        View view = inflater.inflate(2131558718, parent, false);
        // n is set to each lookup's ID before that lookup, so the throw names the first view not
        // found. For example, if both icons and the progress bar exist but the next lookup returns
        // null, n is 2131363307.
        int n = 2131362667;
        ImageView iconOne = (ImageView) AnalyticsLogger.findChildView(2131362667, view);
        if (iconOne != null) {
            n = 2131362676;
            ImageView iconTwo = (ImageView) AnalyticsLogger.findChildView(2131362676, view);
            if (iconTwo != null) {
                n = 2131363166;
                ProgressBar progressBar = (ProgressBar) AnalyticsLogger.findChildView(2131363166, view);
                if (progressBar != null) {
                    n = 2131363307;
                    // Required by the layout but not kept in the binding
                    if ((RelativeLayout) AnalyticsLogger.findChildView(2131363307, view) != null) {
                        n = 2131363379;
                        if ((LottieAnimationView) AnalyticsLogger.findChildView(2131363379, view) != null) {
                            n = 2131363650;
                            TextView textView = (TextView) AnalyticsLogger.findChildView(2131363650, view);
                            if (textView != null) {
                                return new LoadingBinding((LinearLayout) view, iconOne, iconTwo, progressBar, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
