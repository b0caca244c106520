/*
 * Counts a VML shapetype's lock, stroke, shadow or wrap children for branch 0, 1, 2 or any other
 * value. With the same branch, ShapetypeChildRemover2 deletes from the list counted here, so its
 * positions run from 0 to the count minus 1.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTShapetypeImpl#sizeOfStrokeArray}, {@link CTShapetypeImpl#sizeOfWrapArray}, {@link CTShapetypeImpl#sizeOfShadowArray}, and {@link CTShapetypeImpl#sizeOfLockArray}.
 */
public final class ShapetypeCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTShapetypeImpl target;

    public ShapetypeCountSupplier(
            final CTShapetypeImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {

        switch (this.index) {
            case 0:
                return this.target.sizeOfLockArray();
            case 1:
                return this.target.sizeOfStrokeArray();
            case 2:
                return this.target.sizeOfShadowArray();
            // Branch 3 and out-of-range values count wraps.
            default:
                return this.target.sizeOfWrapArray();
        }
    }
}
