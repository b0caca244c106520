/*
 * Reports how many is-comment, ink, right-border or text-path children a CTShapeImpl holds, as a
 * boxed Integer. The constructor index order matches ShapeChildRemover, which deletes from these
 * same four lists.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

public final class ShapeChildCounter implements Supplier {
    public final int index;
    public final CTShapeImpl shape;

    public ShapeChildCounter(CTShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTShapeImpl shape = this.shape;
        switch (index) {
            case 0:
                return Integer.valueOf(shape.sizeOfIscommentArray());
            case 1:
                return Integer.valueOf(shape.sizeOfInkArray());
            case 2:
                return Integer.valueOf(shape.sizeOfBorderrightArray());
            // Index 3 and every unmatched value count text paths.
            default:
                return Integer.valueOf(shape.sizeOfTextpathArray());
        }
    }
}
