/*
 * Deletes the element at a given position from a CTShapeImpl's callout, clip-path, shadow or
 * handles list. The constructor index order matches the counts from ShapeChildSizeReader and the
 * read branches 0, 2, 4 and 6 of ShapeChildLookup.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

public final class ShapeChildDetacher implements Consumer {
    public final int index;
    public final CTShapeImpl shape;

    public ShapeChildDetacher(CTShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTShapeImpl shape = this.shape;
        // A null or non-Integer argument throws here, before any list is changed.
        int intValue = ((Integer) t).intValue();
        switch (index) {
            case 0:
                shape.removeCallout(intValue);
                return;
            case 1:
                shape.removeClippath(intValue);
                return;
            case 2:
                shape.removeShadow(intValue);
                return;
            default:
                shape.removeHandles(intValue);
                return;
        }
    }
}
