/*
 * Removes the element at an index from the formulas, clientData or anchorlock list of a VML line,
 * using the selector order of LineChildCounter and LineItemSetter.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

public final class LineChildRemover implements Consumer {

    public LineChildRemover(final CTLineImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTLineImpl target;

    @Override
    public final void accept(final Object value) {
        switch (this.selector) {
        case 0:
            this.target.removeFormulas(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeClientData(Integer.class.cast(value));
            break;
        default:
            this.target.removeAnchorlock(Integer.class.cast(value));
            break;
        }
    }
}
