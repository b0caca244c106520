/*
 * Counts a VML oval's signatureline, textdata or formulas children, chosen by branch 0, 1 or any
 * other value. This is the order OvalChildRemover2 removes from and the order OvalChildAccessor2
 * reads at its branches 0, 2 and 4.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTOvalImpl#sizeOfSignaturelineArray}, {@link CTOvalImpl#sizeOfTextdataArray}, and {@link CTOvalImpl#sizeOfFormulasArray}.
 */
public final class OvalTextCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTOvalImpl target;

    public OvalTextCountSupplier(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {

        switch (this.index) {
            case 0:
                return this.target.sizeOfSignaturelineArray();
            case 1:
                return this.target.sizeOfTextdataArray();
            // Index 2 and every unlisted value count formulas.
            default:
                return this.target.sizeOfFormulasArray();
        }
    }
}
