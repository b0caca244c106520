package util;

import android.view.View;

/** View lookups of the hand-written bindings in app.databinding. */
public class AnalyticsLogger {
    /** The view with this id under root, or null. */
    public static View findChildView(int id, View root) {
        return root.findViewById(id);
    }
}
