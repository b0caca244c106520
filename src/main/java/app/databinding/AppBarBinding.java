/*
 * Holds view references for layouts that share one binding type, and tags each instance with an
 * int variant that records which root class it was built from. The first constructor takes a
 * ConstraintLayout root and a variant chosen by the caller. The second fixes variant 2 with a
 * CoordinatorLayout root. inflate builds variant 0 from the quit-merge sheet. getRoot reads
 * variant to cast rootView back to the matching root class, so variant and the root's actual type
 * must agree or that cast throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ui.AppBarHolder;
import binding.ItemBinding;
import app.R;

public final class AppBarBinding implements ItemBinding {
    // 0 and 1: ConstraintLayout-rooted layouts, 2: CoordinatorLayout-rooted layout
    public final int variant;
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final LinearLayout appBarLayout;
    @NonNull
    public final Object collapsingToolbarLayout;
    @NonNull
    public final View mainContent;
    @NonNull
    public final View zoneLayout;

    /**
     * Variant is stored unchecked. Callers must pass 0 or 1, because getRoot casts any other
     * value's root to CoordinatorLayout, and this root is a ConstraintLayout.
     */
    public AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout appBarLayout, @NonNull AppCompatButton mainContent, @NonNull AppCompatButton zoneLayout, @NonNull LinearLayout collapsingToolbarLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.mainContent = mainContent;
        this.zoneLayout = zoneLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
    }

    public AppBarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull AppBarHolder collapsingToolbarLayout, @NonNull CoordinatorLayout mainContent, @NonNull RelativeLayout zoneLayout) {
        this.variant = 2;
        this.rootView = rootView;
        // An AppBarLayout fits the LinearLayout-typed field because Material's AppBarLayout
        // extends LinearLayout.
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.mainContent = mainContent;
        this.zoneLayout = zoneLayout;
    }

    /** Inflates the quit-merge sheet (layout quit_merge_sheet) as variant 0. */
    public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView attaches the root only when
        // asked. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.quit_merge_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The generic findViewById results are cast to each parameter's type at this call, so a
        // view of another class throws ClassCastException here. A missing ID passes null into the
        // @NonNull fields unchecked.
        return new AppBarBinding((ConstraintLayout) root, root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.mainContent), root.findViewById(R.id.zoneLayout),
                root.findViewById(R.id.collapsingToolbarLayout), 0);
    }

    @Override
    public View getRoot() {
        ViewGroup root = this.rootView;
        int variant = this.variant;
        // Variants 0 and 1 both come back as a ConstraintLayout whichever inner branch runs. Only
        // the default arm, variant 2 or any other value, casts to CoordinatorLayout.
        switch (variant) {
            case 0:
                {
                    ConstraintLayout layout;
                    switch (variant) {
                        case 0:
                            layout = (ConstraintLayout) root;
                            break;
                        default:
                            layout = (ConstraintLayout) root;
                            break;
                    }
                    return layout;
                }
            case 1:
                {
                    ConstraintLayout layout;
                    switch (variant) {
                        case 0:
                            layout = (ConstraintLayout) root;
                            break;
                        default:
                            layout = (ConstraintLayout) root;
                            break;
                    }
                    return layout;
                }
            default:
                return (CoordinatorLayout) root;
        }
    }
}
