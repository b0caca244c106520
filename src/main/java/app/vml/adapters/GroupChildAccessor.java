/*
 * Maps a fixed branch number plus a per-call position to one child-element operation on a VML
 * group. Even branches 0 to 8 read an existing child. Odd branches insert a new child at that
 * position and return it. The branch is set once in the constructor, so one instance always serves
 * the same element kind.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTGroupImpl#getBordertopArray}, {@link CTGroupImpl#getImageArray}, {@link CTGroupImpl#getImagedataArray}, {@link CTGroupImpl#getCalloutArray}, and {@link CTGroupImpl#getLineArray}.
 */
public final class GroupChildAccessor implements Function<Integer, Object> {

    /**
     * Branch selector. Values outside 0 to 8, including negatives, fall through to the curve
     * insert.
     */
    public final int index;
    public final CTGroupImpl target;

    public GroupChildAccessor(
            final CTGroupImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        // The position is unboxed to int for the call, so a null position throws
        // NullPointerException.
        switch (this.index) {
            case 0:
                // Even slots 0, 2, 4, 6 and 8 read bordertop, image, imagedata, callout and line.
                // GroupChildCountSupplier numbers these same kinds 0 to 4, so its index k pairs
                // with slot 2k here.
                return this.target.getBordertopArray(position);
            case 1:
                return this.target.insertNewHandles(position);
            case 2:
                return this.target.getImageArray(position);
            case 3:
                return this.target.insertNewDiagram(position);
            case 4:
                return this.target.getImagedataArray(position);
            case 5:
                return this.target.insertNewSkew(position);
            case 6:
                return this.target.getCalloutArray(position);
            case 7:
                return this.target.insertNewArc(position);
            case 8:
                return this.target.getLineArray(position);
            default:
                return this.target.insertNewCurve(position);
        }
    }
}
