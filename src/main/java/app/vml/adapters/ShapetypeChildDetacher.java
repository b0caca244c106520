/*
 * Removes the element at a given position from a CTShapetypeImpl's right-border, anchor-lock or
 * callout list. These are the kinds ShapetypeChildAccessor inserts at indices 1, 3 and 5, and
 * ShapetypeChildSizeReader counts them in this same order.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

public final class ShapetypeChildDetacher implements Consumer {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildDetacher(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        // The argument is cast and unboxed inside each branch. A null or non-Integer argument
        // therefore throws only once a branch runs, but still before any removal.
        switch (index) {
            case 0:
                shapetype.removeBorderright(((Integer) t).intValue());
                return;
            case 1:
                shapetype.removeAnchorlock(((Integer) t).intValue());
                return;
            default:
                shapetype.removeCallout(((Integer) t).intValue());
                return;
        }
    }
}
