/*
 * Removes the element at a position from a VML shape's lock, fill or clientData list, for branch
 * 0, 1 or any other value. This is the order ShapeValueSetter writes and the order
 * ShapeMixedAccessor reads at its branches 0, 2 and 4.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTShapeImpl#removeLock}, {@link CTShapeImpl#removeFill}, and {@link CTShapeImpl#removeClientData}.
 */
public final class ShapePrimaryRemover implements Consumer<Integer> {

    public final int index;
    public final CTShapeImpl target;

    public ShapePrimaryRemover(
            final CTShapeImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position) {

        switch (this.index) {
            case 0:
                this.target.removeLock(position);
                break;
            case 1:
                this.target.removeFill(position);
                break;
            // Anything other than 0 or 1 removes a clientData.
            default:
                this.target.removeClientData(position);
                break;
        }
    }
}
