/*
 * Deletes the element at a given position from a CTShapeImpl's is-comment, ink, right-border or
 * text-path list. The constructor index follows the same order as ShapeChildCounter, so that
 * class's count for an index is the size of the list deleted from here.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

public final class ShapeChildRemover implements Consumer {
    public final int index;
    public final CTShapeImpl shape;

    public ShapeChildRemover(CTShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTShapeImpl shape = this.shape;
        int intValue = ((Integer) t).intValue();
        switch (index) {
            case 0:
                shape.removeIscomment(intValue);
                return;
            case 1:
                shape.removeInk(intValue);
                return;
            case 2:
                shape.removeBorderright(intValue);
                return;
            // Index 3 and any other unmatched value remove a text path.
            default:
                shape.removeTextpath(intValue);
                return;
        }
    }
}
