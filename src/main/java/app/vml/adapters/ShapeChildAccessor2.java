/*
 * Reads or inserts at a position in one child list of a VML shape, selected by the constructor's
 * branch. Even branches 0, 2 and 4, plus the fallback, read extrusion, borderbottom, path and
 * bordertop, which ShapeChildCountSupplier and ShapeChildRemover2 number 0 to 3. Odd branches 1, 3
 * and 5 insert lock, fill or clientData, which are lists that ShapeMixedAccessor reads.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTShapeImpl#getExtrusionArray}, {@link CTShapeImpl#getBorderbottomArray}, {@link CTShapeImpl#getPathArray}, and {@link CTShapeImpl#getBordertopArray}.
 */
public final class ShapeChildAccessor2 implements Function<Integer, Object> {

    public final int index;
    public final CTShapeImpl target;

    public ShapeChildAccessor2(
            final CTShapeImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        switch (this.index) {
            case 0:
                return this.target.getExtrusionArray(position);
            case 1:
                return this.target.insertNewLock(position);
            case 2:
                return this.target.getBorderbottomArray(position);
            case 3:
                return this.target.insertNewFill(position);
            case 4:
                return this.target.getPathArray(position);
            case 5:
                return this.target.insertNewClientData(position);
            // Branch 6 and unmatched values such as 11 read bordertop.
            default:
                return this.target.getBordertopArray(position);
        }
    }
}
