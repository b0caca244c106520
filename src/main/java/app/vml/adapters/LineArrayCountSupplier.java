/*
 * Reports the current size of one child list of a VML line, with the list chosen by a selector
 * fixed when the instance is built.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

public final class LineArrayCountSupplier implements Supplier<Integer> {
    public final CTLineImpl target;
    public final int selector;

    public LineArrayCountSupplier(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // Selector 0 counts handles, 1 counts extrusions, and every other value counts text boxes.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfHandlesArray();
            }
            case 1 -> {
                yield target.sizeOfExtrusionArray();
            }
            default -> {
                yield target.sizeOfTextboxArray();
            }
        };
    }
}
