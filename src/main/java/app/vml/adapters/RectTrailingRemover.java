/*
 * Removes the element at a position from a VML rect's borderbottom, textpath, callout or
 * anchorlock list, chosen by branch 0, 1, 2 or any other value. This is the same numbering
 * RectCountSupplier uses for the list sizes.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTRectImpl#removeBorderbottom}, {@link CTRectImpl#removeTextpath}, {@link CTRectImpl#removeCallout}, and {@link CTRectImpl#removeAnchorlock}.
 */
public final class RectTrailingRemover implements Consumer<Integer> {

    public final int index;
    public final CTRectImpl target;

    public RectTrailingRemover(
            final CTRectImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position) {

        switch (this.index) {
            case 0:
                this.target.removeBorderbottom(position);
                break;
            case 1:
                this.target.removeTextpath(position);
                break;
            case 2:
                this.target.removeCallout(position);
                break;
            // Any branch other than 0 to 2 removes an anchorlock. With two anchorlocks, removing
            // position 0 moves the former position 1 to 0.
            default:
                this.target.removeAnchorlock(position);
                break;
        }
    }
}
