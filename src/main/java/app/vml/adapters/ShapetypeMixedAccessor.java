/*
 * Reads or inserts at a position in one child list of a VML shapetype, chosen by the constructor's
 * branch. Even branches 0, 2 and 4, plus the fallback, read borderleft, formulas, extrusion and
 * textpath. Odd branches 1, 3 and 5 create a new bordertop, textbox or skew at the position and
 * return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTShapetypeImpl#getBorderleftArray}, {@link CTShapetypeImpl#getFormulasArray}, {@link CTShapetypeImpl#getExtrusionArray}, {@link CTShapetypeImpl#getTextpathArray}, {@link CTShapetypeImpl#insertNewBordertop}, {@link CTShapetypeImpl#insertNewTextbox}, and {@link CTShapetypeImpl#insertNewSkew}.
 */
public final class ShapetypeMixedAccessor implements Function<Integer, Object> {

    /**
     * Branch selector. Branch 6 and every value not listed, including negatives, read textpath.
     */
    public final int index;
    public final CTShapetypeImpl target;

    public ShapetypeMixedAccessor(
            final CTShapetypeImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        // The position is unboxed to int for each call, so a null position throws
        // NullPointerException.
        switch (this.index) {
            case 0:
                return this.target.getBorderleftArray(position);
            case 1:
                return this.target.insertNewBordertop(position);
            case 2:
                return this.target.getFormulasArray(position);
            case 3:
                return this.target.insertNewTextbox(position);
            case 4:
                return this.target.getExtrusionArray(position);
            case 5:
                return this.target.insertNewSkew(position);
            default:
                return this.target.getTextpathArray(position);
        }
    }
}
