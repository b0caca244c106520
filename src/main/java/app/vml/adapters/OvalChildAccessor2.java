/*
 * Reads or inserts at a position in one child list of a VML oval, chosen by the constructor's
 * branch. Even branches read signatureline, textdata and formulas, which OvalTextCountSupplier and
 * OvalChildRemover2 number 0, 1 and 2. Odd branches insert shadow, imagedata or skew, which
 * OvalCountSupplier numbers 0, 1 and 2.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTOvalImpl#getSignaturelineArray}, {@link CTOvalImpl#getTextdataArray}, and {@link CTOvalImpl#getFormulasArray}.
 */
public final class OvalChildAccessor2 implements Function<Integer, Object> {

    public final int index;
    public final CTOvalImpl target;

    public OvalChildAccessor2(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        switch (this.index) {
            case 0:
                return this.target.getSignaturelineArray(position);
            case 1:
                return this.target.insertNewShadow(position);
            case 2:
                return this.target.getTextdataArray(position);
            case 3:
                return this.target.insertNewImagedata(position);
            case 4:
                return this.target.getFormulasArray(position);
            // Branch 5 and any value not handled above insert a skew.
            default:
                return this.target.insertNewSkew(position);
        }
    }
}
