/*
 * Reads or inserts at a position in a VML shape child list chosen by the constructor's branch.
 * Even branches 0, 2 and 4 read lock, fill and clientData, which ShapePrimaryRemover and
 * ShapeValueSetter number 0, 1 and 2. Odd branches insert and return a new formulas, anchorlock or
 * imagedata element.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTShapeImpl#getLockArray}, {@link CTShapeImpl#getFillArray}, {@link CTShapeImpl#getClientDataArray}, {@link CTShapeImpl#insertNewAnchorlock}, {@link CTShapeImpl#insertNewFormulas}, and {@link CTShapeImpl#insertNewImagedata}.
 */
public final class ShapeMixedAccessor implements Function<Integer, Object> {

    public final int index;
    public final CTShapeImpl target;

    public ShapeMixedAccessor(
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
                return this.target.getLockArray(position);
            case 1:
                return this.target.insertNewFormulas(position);
            case 2:
                return this.target.getFillArray(position);
            case 3:
                return this.target.insertNewAnchorlock(position);
            case 4:
                return this.target.getClientDataArray(position);
            // Branch 5 and any other value not matched above insert an imagedata.
            default:
                return this.target.insertNewImagedata(position);
        }
    }
}
