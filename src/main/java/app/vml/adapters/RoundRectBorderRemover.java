/*
 * Deletes the element at an index from the left border, text box or stroke list of a VML rounded
 * rectangle, picked by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectBorderRemover implements Consumer<Integer> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectBorderRemover(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Selectors other than 0 and 1 remove a stroke, and a null index throws when unboxed.
        switch(selector) {
            case 0: {
                target.removeBorderleft(i);
                break;
            }
            case 1: {
                target.removeTextbox(i);
                break;
            }
            default: {
                target.removeStroke(i);
                break;
            }
        }
    }
}
