/*
 * Deletes the child at a given index from one list of a VML group element, chosen by the selector.
 * Selectors 0 to 4 name the same five lists, in the same order, that GroupChildCounter2 counts.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

public final class GroupChildRemover3 implements Consumer {

    public GroupChildRemover3(final CTGroupImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTGroupImpl target;

    @Override
    public final void accept(final Object value) {
        // The index must be an Integer: another type throws ClassCastException, and null passes
        // the cast but throws NullPointerException when it is unboxed for the int parameter.
        switch (this.selector) {
        case 0:
            this.target.removeBorderbottom(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeAnchorlock(Integer.class.cast(value));
            break;
        case 2:
            this.target.removePolyline(Integer.class.cast(value));
            break;
        case 3:
            this.target.removeClippath(Integer.class.cast(value));
            break;
        default:
            this.target.removeShadow(Integer.class.cast(value));
            break;
        }
    }
}
