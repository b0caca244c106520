/*
 * Makes one index-based call on a VML roundrect. Selectors 0, 2 and 4 read the handles, imagedata
 * or bordertop child, the lists RoundRectChildCounter2 counts at half the selector. Selectors 1, 3
 * and every other value insert a new borderbottom, signatureline or shadow child.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

public final class RoundRectItemAccessor implements Function {

    public RoundRectItemAccessor(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final Object apply(final Object value) {
        // Selector 5, and out-of-range values, insert a shadow at the index.
        switch (this.selector) {
        case 0:
            return this.target.getHandlesArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewBorderbottom(Integer.class.cast(value));
        case 2:
            return this.target.getImagedataArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewSignatureline(Integer.class.cast(value));
        case 4:
            return this.target.getBordertopArray(Integer.class.cast(value));
        default:
            return this.target.insertNewShadow(Integer.class.cast(value));
        }
    }
}
