/*
 * Deletes the child at an index from the wrap, anchorlock, lock or borderright list of a VML oval,
 * with selectors ordered as in OvalChildCounter2.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

public final class OvalChildRemover3 implements Consumer {

    public OvalChildRemover3(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final void accept(final Object value) {
        // Selector 3, and every unmatched value, removes from borderright.
        switch (this.selector) {
        case 0:
            this.target.removeWrap(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeAnchorlock(Integer.class.cast(value));
            break;
        case 2:
            this.target.removeLock(Integer.class.cast(value));
            break;
        default:
            this.target.removeBorderright(Integer.class.cast(value));
            break;
        }
    }
}
