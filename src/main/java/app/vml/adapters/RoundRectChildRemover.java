/*
 * Deletes the child at an index from the handles, imagedata or bordertop list of a VML roundrect,
 * in the selector order RoundRectChildCounter2 uses.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectChildRemover implements Consumer {

    public RoundRectChildRemover(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final void accept(final Object value) {
        // Any selector other than 0 or 1 removes a bordertop; the default needs no break because
        // it is the last branch.
        switch (this.selector) {
        case 0:
            this.target.removeHandles(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeImagedata(Integer.class.cast(value));
            break;
        default:
            this.target.removeBordertop(Integer.class.cast(value));
        }
    }
}
