/*
 * Deletes the element at a position from a VML shape's extrusion, borderbottom, path or bordertop
 * list, selected by branch 0, 1, 2 or any other value. A removal shortens that list by one and
 * moves later elements down one position.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTShapeImpl#removeExtrusion}, {@link CTShapeImpl#removeBorderbottom}, {@link CTShapeImpl#removePath}, and {@link CTShapeImpl#removeBordertop}.
 */
public final class ShapeChildRemover2 implements Consumer<Integer> {

    public final int index;
    public final CTShapeImpl target;

    public ShapeChildRemover2(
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
                this.target.removeExtrusion(position);
                break;
            case 1:
                this.target.removeBorderbottom(position);
                break;
            case 2:
                this.target.removePath(position);
                break;
            // Unmatched branches remove a bordertop, for example index 3 or -2.
            default:
                this.target.removeBordertop(position);
                break;
        }
    }
}
