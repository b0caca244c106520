/*
 * Removes the element at a given position from a VML oval's shadow, imagedata or skew list,
 * selected by branch 0, 1 or any other value. OvalPropertySetter uses 0 and 1 for the same first
 * two lists.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTOvalImpl#removeShadow}, {@link CTOvalImpl#removeImagedata}, and {@link CTOvalImpl#removeSkew}.
 */
public final class OvalPrimaryRemover implements Consumer<Integer> {

    public final int index;
    public final CTOvalImpl target;

    public OvalPrimaryRemover(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position) {

        switch (this.index) {
            case 0:
                this.target.removeShadow(position);
                break;
            case 1:
                this.target.removeImagedata(position);
                break;
            // Unlisted branches such as 2 or -3 remove a skew.
            default:
                this.target.removeSkew(position);
                break;
        }
    }
}
