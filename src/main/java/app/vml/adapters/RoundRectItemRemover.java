/*
 * Removes the child at an index from the textdata, wrap or anchorlock list of a VML roundrect,
 * using the selector order of RoundRectItemCounter.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectItemRemover implements Consumer {

    public RoundRectItemRemover(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final void accept(final Object value) {
        switch (this.selector) {
        case 0:
            this.target.removeTextdata(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeWrap(Integer.class.cast(value));
            break;
        default:
            this.target.removeAnchorlock(Integer.class.cast(value));
            break;
        }
    }
}
