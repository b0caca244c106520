/*
 * Counts a VML rect's borderbottom, textpath, callout or anchorlock children for branch 0, 1, 2 or
 * any other value. The order is the same as RectTrailingRemover and as the read branches 0, 2, 4
 * and 6 of RectChildAccessor2, so count branch k pairs with reader branch 2k.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTRectImpl#sizeOfBorderbottomArray}, {@link CTRectImpl#sizeOfTextpathArray}, {@link CTRectImpl#sizeOfCalloutArray}, and {@link CTRectImpl#sizeOfAnchorlockArray}.
 */
public final class RectCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTRectImpl target;

    public RectCountSupplier(
            final CTRectImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {

        switch (this.index) {
            case 0:
                return this.target.sizeOfBorderbottomArray();
            case 1:
                return this.target.sizeOfTextpathArray();
            case 2:
                return this.target.sizeOfCalloutArray();
            // Branch 3 and higher, or negatives, count anchorlocks.
            default:
                return this.target.sizeOfAnchorlockArray();
        }
    }
}
