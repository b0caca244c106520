/*
 * Reports the size of the formulas, clientData or anchorlock list of a VML line element, chosen by
 * selector 0, 1 or any other value, boxed as an Integer.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

public final class LineChildCounter implements Supplier {

    public LineChildCounter(final CTLineImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTLineImpl target;

    @Override
    public final Object get() {
        // Selector 2, and every out-of-range value, falls through to the anchorlock count.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfFormulasArray();
        case 1:
            return this.target.sizeOfClientDataArray();
        }
        return this.target.sizeOfAnchorlockArray();
    }
}
