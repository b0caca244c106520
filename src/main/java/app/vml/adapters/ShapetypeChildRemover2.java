/*
 * Removes the element at a position from a VML shapetype's lock, stroke, shadow or wrap list,
 * picked by branch 0, 1, 2 or any other value. This matches the order ShapetypeCountSupplier uses
 * for list sizes.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTShapetypeImpl#removeLock}, {@link CTShapetypeImpl#removeStroke}, {@link CTShapetypeImpl#removeShadow}, and {@link CTShapetypeImpl#removeWrap}.
 */
public final class ShapetypeChildRemover2 implements Consumer<Integer> {

    public final int index;
    public final CTShapetypeImpl target;

    public ShapetypeChildRemover2(
            final CTShapetypeImpl target,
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
                this.target.removeStroke(position);
                break;
            case 2:
                this.target.removeShadow(position);
                break;
            // Unmatched branches remove a wrap. After removing position 1 of three wraps, the old
            // position 2 becomes 1.
            default:
                this.target.removeWrap(position);
                break;
        }
    }
}
