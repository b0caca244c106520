/*
 * Makes one index-based call on a VML oval. Selectors 0, 2 and 4 read a wrap, anchorlock or lock
 * child, and 1, 3 and 5 insert a new clippath, stroke or path child. Every other value reads a
 * borderright child.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

public final class OvalItemAccessor implements Function {

    public OvalItemAccessor(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final Object apply(final Object value) {
        // Unlike the other accessors, the default here reads rather than inserts, so selector 6 or
        // -1 returns the existing borderright at the index.
        switch (this.selector) {
        case 0:
            return this.target.getWrapArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewClippath(Integer.class.cast(value));
        case 2:
            return this.target.getAnchorlockArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewStroke(Integer.class.cast(value));
        case 4:
            return this.target.getLockArray(Integer.class.cast(value));
        case 5:
            return this.target.insertNewPath(Integer.class.cast(value));
        default:
            return this.target.getBorderrightArray(Integer.class.cast(value));
        }
    }
}
