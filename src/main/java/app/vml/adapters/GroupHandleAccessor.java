/*
 * Reads or inserts one kind of child on a VML group, chosen by the constructor's branch number.
 * Even branches read the element at the position, and odd branches create a new element there and
 * return it. The read branches cover handles, diagram, skew, arc and curve, the same kinds
 * GroupChildAccessor inserts at its odd branches 1, 3, 5, 7 and 9. Together the two classes give
 * both read and insert access to those lists.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTGroupImpl#getHandlesArray}, {@link CTGroupImpl#insertNewBorderbottom}, {@link CTGroupImpl#getDiagramArray}, {@link CTGroupImpl#getSkewArray}, {@link CTGroupImpl#getArcArray}, {@link CTGroupImpl#getCurveArray}, {@link CTGroupImpl#insertNewAnchorlock}, {@link CTGroupImpl#insertNewPolyline}, {@link CTGroupImpl#insertNewClippath}, and {@link CTGroupImpl#insertNewShadow}.
 */
public final class GroupHandleAccessor implements Function<Integer, Object> {

    /**
     * Fixed branch. Branch 9 and every value outside 0 to 8 select the shadow insert.
     */
    public final int index;
    public final CTGroupImpl target;

    public GroupHandleAccessor(
            final CTGroupImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        switch (this.index) {
            case 0:
                return this.target.getHandlesArray(position);
            // Odd branches 1, 3, 5 and 7 add a new borderbottom, anchorlock, polyline or clippath
            // in front of the element now at the position.
            case 1:
                return this.target.insertNewBorderbottom(position);
            case 2:
                return this.target.getDiagramArray(position);
            case 3:
                return this.target.insertNewAnchorlock(position);
            case 4:
                return this.target.getSkewArray(position);
            case 5:
                return this.target.insertNewPolyline(position);
            case 6:
                return this.target.getArcArray(position);
            case 7:
                return this.target.insertNewClippath(position);
            case 8:
                return this.target.getCurveArray(position);
            default:
                return this.target.insertNewShadow(position);
        }
    }
}
