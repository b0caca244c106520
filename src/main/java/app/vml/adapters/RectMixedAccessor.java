/*
 * Reads or inserts at a position in a VML rect child list chosen by the constructor's branch. Even
 * branches 0, 2 and 4 read wrap, borderleft and formulas, the lists RectChildAccessor2 inserts
 * into. Odd branches insert and return a new shadow, signatureline or skew.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTRectImpl#getWrapArray}, {@link CTRectImpl#getBorderleftArray}, {@link CTRectImpl#getFormulasArray}, {@link CTRectImpl#insertNewShadow}, {@link CTRectImpl#insertNewSignatureline}, and {@link CTRectImpl#insertNewSkew}.
 */
public final class RectMixedAccessor implements Function<Integer, Object> {

    public final int index;
    public final CTRectImpl target;

    public RectMixedAccessor(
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
                return this.target.getWrapArray(position);
            case 1:
                return this.target.insertNewShadow(position);
            case 2:
                return this.target.getBorderleftArray(position);
            case 3:
                return this.target.insertNewSignatureline(position);
            case 4:
                return this.target.getFormulasArray(position);
            // Branch 5 and every other unmatched value, for example 8 or -1, insert a skew at the
            // position.
            default:
                return this.target.insertNewSkew(position);
        }
    }
}
