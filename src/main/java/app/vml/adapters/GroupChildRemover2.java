/*
 * Deletes the child at a given position from one list of a VML group, with the list chosen by the
 * constructor's branch number. Branches 0 to 4 match GroupChildCountSupplier, so a count from that
 * class with the same branch is the length of the list removed from here.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTGroupImpl#removeBordertop}, {@link CTGroupImpl#removeImage}, {@link CTGroupImpl#removeImagedata}, {@link CTGroupImpl#removeCallout}, and {@link CTGroupImpl#removeLine}.
 */
public final class GroupChildRemover2 implements Consumer<Integer> {

    public final int index;
    public final CTGroupImpl target;

    public GroupChildRemover2(
            final CTGroupImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position) {

        switch (this.index) {
            case 0:
                this.target.removeBordertop(position);
                break;
            case 1:
                this.target.removeImage(position);
                break;
            case 2:
                this.target.removeImagedata(position);
                break;
            case 3:
                this.target.removeCallout(position);
                break;
            // Every other index, including negatives, removes a line. Each removal moves the later
            // lines down one position.
            default:
                this.target.removeLine(position);
                break;
        }
    }
}
