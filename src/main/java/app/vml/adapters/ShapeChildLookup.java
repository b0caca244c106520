/*
 * Resolves an integer position on a CTShapeImpl according to the constructor index. Indices 0, 2,
 * 4 and 6 return the existing callout, clip path, shadow or handles there. Indices 1, 3, 5 and
 * every other value insert a new extrusion, bottom border, path or top border at that position and
 * return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeChildLookup implements Function {
    public final int index;
    public final CTShapeImpl shape;

    public ShapeChildLookup(CTShapeImpl shape, int index) {
        this.index = index;
        this.shape = shape;
    }

    @Override // java.util.function.Function
    public final Object apply(Object valueIndex) {
        int index = this.index;
        CTShapeImpl shape = this.shape;
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                return shape.getCalloutArray(intValue);
            case 1:
                return shape.insertNewExtrusion(intValue);
            case 2:
                return shape.getClippathArray(intValue);
            case 3:
                return shape.insertNewBorderbottom(intValue);
            case 4:
                return shape.getShadowArray(intValue);
            case 5:
                return shape.insertNewPath(intValue);
            case 6:
                return shape.getHandlesArray(intValue);
            // Index 7, and any negative or larger index, inserts a top border instead of reading.
            default:
                return shape.insertNewBordertop(intValue);
        }
    }
}
