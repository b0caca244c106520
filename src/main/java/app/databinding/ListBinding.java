/*
 * Binds one of two small layouts, each with a single required child, into the same pair of fields.
 * inflateCard builds variant 1 with a ConstraintLayout root and an ImageView child. inflateList
 * builds variant 0 with a LinearLayout root and a RecyclerView child. getRoot uses variant to cast
 * the root back, so the variant given to the constructor must match the root's class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.AnalyticsLogger;
import binding.ItemBinding;

public final class ListBinding implements ItemBinding {
    // 0: LinearLayout-rooted list, 1: ConstraintLayout-rooted card
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Typed View so it can hold either the ImageView or the RecyclerView; callers cast according
     * to variant.
     */
    public final View childView;

    public ListBinding(int variant, View childView, ViewGroup rootView) {
        this.variant = variant;
        this.rootView = rootView;
        this.childView = childView;
    }

    public static ListBinding inflateCard(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the card and supplies its LayoutParams.
        View view = inflater.inflate(2131558700, null, false);
        ImageView imageView = (ImageView) AnalyticsLogger.findChildView(2131362539, view);
        if (imageView != null) return new ListBinding(1, imageView, (ConstraintLayout) view);
        String resourceName = view.getResources().getResourceName(2131362539);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListBinding inflateList(LayoutInflater inflater) {
        View view = inflater.inflate(2131558627, null, false);
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(2131363262, view);
        // A missing child is reported by its resource name before the root is cast.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(2131363262);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ListBinding(0, recyclerView, (LinearLayout) view);
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = this.rootView;
        // Variant 1 and any other value fall to the ConstraintLayout cast.
        switch (variant) {
            case 0:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }
}
