/*
 * Gives the size of the lock, fill or client data list of a VML shape, with the list fixed by the
 * constructor's selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

public final class ShapeCountSupplier implements Supplier<Integer> {
    public final CTShapeImpl target;
    public final int selector;

    public ShapeCountSupplier(CTShapeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // Selectors outside 0 and 1 count client data.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfLockArray();
            }
            case 1 -> {
                yield target.sizeOfFillArray();
            }
            default -> {
                yield target.sizeOfClientDataArray();
            }
        };
    }
}
