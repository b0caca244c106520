/*
 * Returns the boxed count of the textdata, wrap or anchorlock list of a VML roundrect, chosen by
 * selector 0, 1 or any other value, in the order RoundRectItemRemover uses.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

public final class RoundRectItemCounter implements Supplier {

    public RoundRectItemCounter(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final Object get() {
        // Unmatched selectors fall through and count anchorlocks.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfTextdataArray();
        case 1:
            return this.target.sizeOfWrapArray();
        }
        return this.target.sizeOfAnchorlockArray();
    }
}
