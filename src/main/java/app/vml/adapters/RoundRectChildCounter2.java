/*
 * Returns the boxed count of the handles, imagedata or bordertop list of a VML roundrect, chosen
 * by selector 0, 1 or any other value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

public final class RoundRectChildCounter2 implements Supplier {

    public RoundRectChildCounter2(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final Object get() {
        // Selector 2, and unmatched values, fall through to the bordertop count.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfHandlesArray();
        case 1:
            return this.target.sizeOfImagedataArray();
        }
        return this.target.sizeOfBordertopArray();
    }
}
