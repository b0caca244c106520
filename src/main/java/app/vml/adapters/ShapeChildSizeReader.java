/*
 * Returns the size of a CTShapeImpl's callout, clip-path, shadow or handles list, boxed as an
 * Integer. The list is chosen by the constructor index, in the same order ShapeChildDetacher
 * removes from.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

public final class ShapeChildSizeReader implements Supplier {
    public final int index;
    public final CTShapeImpl shape;

    public ShapeChildSizeReader(CTShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTShapeImpl shape = this.shape;
        switch (index) {
            case 0:
                return Integer.valueOf(shape.sizeOfCalloutArray());
            case 1:
                return Integer.valueOf(shape.sizeOfClippathArray());
            case 2:
                return Integer.valueOf(shape.sizeOfShadowArray());
            // Index 3 and every other unmatched value count handles.
            default:
                return Integer.valueOf(shape.sizeOfHandlesArray());
        }
    }
}
