/*
 * Returns the size of a VML shape's extrusion, borderbottom, path or bordertop list for branch 0,
 * 1, 2 or any other value. The numbering is the same as in ShapeChildRemover2, so the count for
 * branch k covers positions 0 to count minus 1 of the list that remover edits for k.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTShapeImpl#sizeOfExtrusionArray}, {@link CTShapeImpl#sizeOfBorderbottomArray}, {@link CTShapeImpl#sizeOfPathArray}, and {@link CTShapeImpl#sizeOfBordertopArray}.
 */
public final class ShapeChildCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTShapeImpl target;

    public ShapeChildCountSupplier(
            final CTShapeImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {

        switch (this.index) {
            case 0:
                return this.target.sizeOfExtrusionArray();
            case 1:
                return this.target.sizeOfBorderbottomArray();
            case 2:
                return this.target.sizeOfPathArray();
            // Branch 3 and all out-of-range values count bordertops.
            default:
                return this.target.sizeOfBordertopArray();
        }
    }
}
