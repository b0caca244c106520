/*
 * Deletes the element at a position from one child list of a VML oval: branch 0 is signatureline,
 * 1 is textdata, and anything else is formulas. This is the same numbering OvalTextCountSupplier
 * uses for its counts.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTOvalImpl#removeSignatureline}, {@link CTOvalImpl#removeTextdata}, and {@link CTOvalImpl#removeFormulas}.
 */
public final class OvalChildRemover2 implements Consumer<Integer> {

    public final int index;
    public final CTOvalImpl target;

    public OvalChildRemover2(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position) {

        switch (this.index) {
            case 0:
                this.target.removeSignatureline(position);
                break;
            case 1:
                this.target.removeTextdata(position);
                break;
            // After removing position 0 of three formulas, the former position 1 becomes 0 and the
            // list holds two.
            default:
                this.target.removeFormulas(position);
                break;
        }
    }
}
