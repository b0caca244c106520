/*
 * Reports the size of the formulas, anchor lock or image data list of a VML shape, as picked by a
 * selector fixed at construction.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

public final class ShapeArrayCountSupplier implements Supplier<Integer> {
    public final CTShapeImpl target;
    public final int selector;

    public ShapeArrayCountSupplier(CTShapeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // Any selector other than 0 and 1 counts image data.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfFormulasArray();
            }
            case 1 -> {
                yield target.sizeOfAnchorlockArray();
            }
            default -> {
                yield target.sizeOfImagedataArray();
            }
        };
    }
}
