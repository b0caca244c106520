/*
 * Binds one share-target row. A caller can only get an instance through bind, because the
 * constructor is private, so every instance has passed the view checks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** One share target: its card, icon and name. */
public final class ItemShareOptionBinding implements ItemBinding {
    public final LinearLayout rootView;
    public final CardView cardView;
    public final TextView textView;
    public final ImageView icon;

    private ItemShareOptionBinding(LinearLayout rootView, CardView cardView, TextView textView, ImageView icon) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.textView = textView;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemShareOptionBinding bind(View root) {
        CardView cardView = (CardView) AnalyticsLogger.findChildView(R.id.cardView, root);
        TextView textView = (TextView) AnalyticsLogger.findChildView(R.id.textView, root);
        ImageView icon = (ImageView) AnalyticsLogger.findChildView(R.id.icon, root);
        // All three children are required; a layout missing any of them fails here, with the
        // layout's name in the message.
        if (cardView == null || textView == null || icon == null) {
            throw new NullPointerException("Missing required view in item_share_option");
        }
        // The cast assumes item_share_option's root is a LinearLayout.
        return new ItemShareOptionBinding((LinearLayout) root, cardView, textView, icon);
    }
}
