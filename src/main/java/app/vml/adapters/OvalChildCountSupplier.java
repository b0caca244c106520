/*
 * Returns the size of one child list of a VML oval, chosen by the constructor's branch number: 0
 * gives borderleft, 1 gives textpath, and every other value gives fill.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTOvalImpl#sizeOfFillArray}, {@link CTOvalImpl#sizeOfBorderleftArray}, and {@link CTOvalImpl#sizeOfTextpathArray}.
 */
public final class OvalChildCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTOvalImpl target;

    public OvalChildCountSupplier(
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
                return this.target.sizeOfBorderleftArray();
            case 1:
                return this.target.sizeOfTextpathArray();
            // Fill is the fallback, so an index of 2, 7 or -1 all report the fill count.
            default:
                return this.target.sizeOfFillArray();
        }
    }
}
