/*
 * Runs one index-based read or insert on a VML group element, chosen by the selector. Even
 * selectors read from the borderbottom, anchorlock, polyline, clippath and shadow lists that
 * GroupChildCounter2 counts, so accessor selector 6 and counter selector 3 both address clippath.
 * Odd selectors, and any value above 8, insert a new wrap, stroke, shapetype, textdata or path
 * child.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupItemAccessor implements Function {

    public GroupItemAccessor(final CTGroupImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTGroupImpl target;

    @Override
    public final Object apply(final Object value) {
        // Out-of-range selectors, including negatives, take the default and insert a path child at
        // the index.
        switch (this.selector) {
        case 0:
            return this.target.getBorderbottomArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewWrap(Integer.class.cast(value));
        case 2:
            return this.target.getAnchorlockArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewStroke(Integer.class.cast(value));
        case 4:
            return this.target.getPolylineArray(Integer.class.cast(value));
        case 5:
            return this.target.insertNewShapetype(Integer.class.cast(value));
        case 6:
            return this.target.getClippathArray(Integer.class.cast(value));
        case 7:
            return this.target.insertNewTextdata(Integer.class.cast(value));
        case 8:
            return this.target.getShadowArray(Integer.class.cast(value));
        default:
            return this.target.insertNewPath(Integer.class.cast(value));
        }
    }
}
