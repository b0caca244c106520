/*
 * Gives the size of the path, client data or extrusion list of a VML rounded rectangle, with the
 * list fixed at construction by a selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

public final class RoundRectCountSupplier implements Supplier<Integer> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectCountSupplier(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // Every selector besides 0 and 1 counts extrusions.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfPathArray();
            }
            case 1 -> {
                yield target.sizeOfClientDataArray();
            }
            default -> {
                yield target.sizeOfExtrusionArray();
            }
        };
    }
}
