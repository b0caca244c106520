/*
 * Reports the size of the left border, text box or stroke list of a VML rounded rectangle, with
 * the list chosen by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

public final class RoundRectBorderCountSupplier implements Supplier<Integer> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectBorderCountSupplier(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // These lists match the read cases 0, 2 and 4 of the rounded rectangle border accessor.
        // Any selector other than 0 and 1 counts strokes.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfBorderleftArray();
            }
            case 1 -> {
                yield target.sizeOfTextboxArray();
            }
            default -> {
                yield target.sizeOfStrokeArray();
            }
        };
    }
}
