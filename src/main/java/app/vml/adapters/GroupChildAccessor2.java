/*
 * Maps a selector fixed at construction onto one index-based call on a VML group element.
 * Selectors 0, 2, 4, 6 and 8 read the existing wrap, stroke, shapetype, textdata or path child at
 * the index. Selectors 1, 3, 5, 7 and every other value insert a new formulas, fill, shape,
 * roundrect or lock child at that index and return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupChildAccessor2 implements Function {

    public GroupChildAccessor2(final CTGroupImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTGroupImpl target;

    @Override
    public final Object apply(final Object value) {
        // A selector outside 0 to 8, such as 9 or -1, reaches the default and inserts a lock
        // child.
        switch (this.selector) {
        case 0:
            return this.target.getWrapArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewFormulas(Integer.class.cast(value));
        case 2:
            return this.target.getStrokeArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewFill(Integer.class.cast(value));
        case 4:
            return this.target.getShapetypeArray(Integer.class.cast(value));
        case 5:
            return this.target.insertNewShape(Integer.class.cast(value));
        case 6:
            return this.target.getTextdataArray(Integer.class.cast(value));
        case 7:
            return this.target.insertNewRoundrect(Integer.class.cast(value));
        case 8:
            return this.target.getPathArray(Integer.class.cast(value));
        default:
            return this.target.insertNewLock(Integer.class.cast(value));
        }
    }
}
