package util;

import android.view.View;
import android.view.ViewGroup;

/** View lookups for the hand-written bindings. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /** The first direct child of root with the id, or null; root itself does not count. */
    public static View findChildView(int id, View root) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) return child;
        }
        return null;
    }
}
