/*
 * Gives the size of the wrap, image data or path list of a VML line, with the list fixed by the
 * selector passed to the constructor.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

public final class LineCountSupplier implements Supplier<Integer> {
    public final CTLineImpl target;
    public final int selector;

    public LineCountSupplier(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // Selectors other than 0 and 1, negatives included, count paths.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfWrapArray();
            }
            case 1 -> {
                yield target.sizeOfImagedataArray();
            }
            default -> {
                yield target.sizeOfPathArray();
            }
        };
    }
}
