/*
 * Deletes the element at an index from the path, client data or extrusion list of a VML rounded
 * rectangle, chosen by the constructor's selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectElementRemover implements Consumer<Integer> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectElementRemover(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Selectors other than 0 and 1 remove an extrusion. The three lists match those counted by
        // the rounded rectangle count supplier.
        switch(selector) {
            case 0: {
                target.removePath(i);
                break;
            }
            case 1: {
                target.removeClientData(i);
                break;
            }
            default: {
                target.removeExtrusion(i);
                break;
            }
        }
    }
}
