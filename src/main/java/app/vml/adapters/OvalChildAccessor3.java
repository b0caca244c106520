/*
 * Makes one index-based call on a VML oval element. Selectors 0, 2 and 4 read the clippath, stroke
 * or path child at the index. Selectors 1, 3 and every other value insert a new bordertop,
 * borderbottom or handles child there and return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

public final class OvalChildAccessor3 implements Function {

    public OvalChildAccessor3(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final Object apply(final Object value) {
        // Selectors 5, 6 and -1 all reach the default and insert a handles child.
        switch (this.selector) {
        case 0:
            return this.target.getClippathArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewBordertop(Integer.class.cast(value));
        case 2:
            return this.target.getStrokeArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewBorderbottom(Integer.class.cast(value));
        case 4:
            return this.target.getPathArray(Integer.class.cast(value));
        default:
            return this.target.insertNewHandles(Integer.class.cast(value));
        }
    }
}
