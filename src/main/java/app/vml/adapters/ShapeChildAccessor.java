/*
 * Resolves an integer position on a CTShapeImpl, alternating by constructor index between reading
 * and inserting. Indices 0, 2, 4 and 6 return the existing skew, textbox, signature line or wrap
 * there. Indices 1, 3, 5 and any other value insert a new text data, left border, stroke or
 * equation element at that position and return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeChildAccessor implements Function {
    public final int index;
    public final CTShapeImpl shape;

    public ShapeChildAccessor(CTShapeImpl shape, int index) {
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
                return shape.getSkewArray(intValue);
            case 1:
                return shape.insertNewTextdata(intValue);
            case 2:
                return shape.getTextboxArray(intValue);
            case 3:
                return shape.insertNewBorderleft(intValue);
            case 4:
                return shape.getSignaturelineArray(intValue);
            case 5:
                return shape.insertNewStroke(intValue);
            case 6:
                return shape.getWrapArray(intValue);
            // Index 7, or any out-of-range value, inserts an equation element, so an unexpected
            // index adds to the shape instead of reading from it.
            default:
                return shape.insertNewEquationxml(intValue);
        }
    }
}
