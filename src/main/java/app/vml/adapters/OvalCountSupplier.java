/*
 * Returns how many shadow (branch 0), imagedata (branch 1) or skew (any other branch) children a
 * VML oval holds. The numbering matches OvalPrimaryRemover, so a count here bounds the positions
 * that remover accepts for the same branch.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTOvalImpl#sizeOfShadowArray}, {@link CTOvalImpl#sizeOfSkewArray}, and {@link CTOvalImpl#sizeOfImagedataArray}.
 */
public final class OvalCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTOvalImpl target;

    public OvalCountSupplier(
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
                return this.target.sizeOfShadowArray();
            case 1:
                return this.target.sizeOfImagedataArray();
            // Everything besides 0 and 1 counts skews, for example index 2 or 5.
            default:
                return this.target.sizeOfSkewArray();
        }
    }
}
