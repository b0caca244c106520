/*
 * Reads or inserts at a position in one child list of a VML rect, selected by the constructor's
 * branch. Even branches 0, 2 and 4, plus the fallback, read borderbottom, textpath, callout and
 * anchorlock, the lists RectCountSupplier and RectTrailingRemover number 0 to 3. Odd branches 1, 3
 * and 5 insert wrap, borderleft or formulas, which are lists that RectMixedAccessor reads.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTRectImpl#getBorderbottomArray}, {@link CTRectImpl#getTextpathArray}, {@link CTRectImpl#getCalloutArray}, {@link CTRectImpl#getAnchorlockArray}, {@link CTRectImpl#insertNewWrap}, {@link CTRectImpl#insertNewBorderleft}, and {@link CTRectImpl#insertNewFormulas}.
 */
public final class RectChildAccessor2 implements Function<Integer, Object> {

    public final int index;
    public final CTRectImpl target;

    public RectChildAccessor2(
            final CTRectImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        switch (this.index) {
            case 0:
                return this.target.getBorderbottomArray(position);
            case 1:
                return this.target.insertNewWrap(position);
            case 2:
                return this.target.getTextpathArray(position);
            case 3:
                return this.target.insertNewBorderleft(position);
            case 4:
                return this.target.getCalloutArray(position);
            case 5:
                return this.target.insertNewFormulas(position);
            // Branch 6 and anything else unmatched, such as 9, read anchorlock.
            default:
                return this.target.getAnchorlockArray(position);
        }
    }
}
