/*
 * Removes the child at an index from the bordertop, borderbottom or textdata list of a VML line.
 * These are the same three lists that LineItemAccessor inserts into at odd selectors.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

public final class LineItemRemover implements Consumer {

    public LineItemRemover(final CTLineImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTLineImpl target;

    @Override
    public final void accept(final Object value) {
        // Selectors other than 0 and 1 remove textdata; for example, selector 7 with index 0 drops
        // the first textdata child.
        switch (this.selector) {
        case 0:
            this.target.removeBordertop(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeBorderbottom(Integer.class.cast(value));
            break;
        default:
            this.target.removeTextdata(Integer.class.cast(value));
            break;
        }
    }
}
