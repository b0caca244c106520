/*
 * Binds one of two layouts with a single required child into the same fields. inflateItem builds
 * variant 0 from an item layout inflated against parent and keeps its TextView. inflateRecycler
 * builds variant 1 with no parent and keeps a RecyclerView. getRoot casts the root according to
 * variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.AnalyticsLogger;
import binding.ItemBinding;

public final class RecyclerBinding implements ItemBinding {
    // 0: RelativeLayout-rooted item, 1: LinearLayout-rooted list
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Typed View because it holds the TextView for variant 0 and the RecyclerView for variant 1.
     */
    public final View recyclerView;

    public RecyclerBinding(int variant, View recyclerView, ViewGroup rootView) {
        this.variant = variant;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent with attachToRoot false, so parent supplies LayoutParams and the
        // caller does the attaching.
        View view = inflater.inflate(2131558626, parent, false);
        TextView textView = (TextView) AnalyticsLogger.findChildView(2131363580, view);
        if (textView != null) return new RecyclerBinding(0, textView, (RelativeLayout) view);
        String resourceName = view.getResources().getResourceName(2131363580);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RecyclerBinding inflateRecycler(LayoutInflater inflater) {
        View view = inflater.inflate(2131558864, null, false);
        // Looks up the same child ID as ListBinding.inflateList, but inside a different layout.
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(2131363262, view);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(2131363262);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerBinding(1, recyclerView, (LinearLayout) view);
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = this.rootView;
        // Variant 1 and any other value fall to the LinearLayout cast.
        switch (variant) {
            case 0:
                return (RelativeLayout) root;
            default:
                return (LinearLayout) root;
        }
    }
}
