/*
 * Makes one index-based call on a VML rect element. Selectors 0, 2, 4 and 6 read the imagedata,
 * textdata, stroke or textbox child at the index. Selectors 1, 3, 5 and every other value insert a
 * new borderbottom, textpath, callout or anchorlock child there and return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

public final class RectChildAccessor3 implements Function {

    public RectChildAccessor3(final CTRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRectImpl target;

    @Override
    public final Object apply(final Object value) {
        // Selector 7, and any value outside 0 to 6, inserts an anchorlock.
        switch (this.selector) {
        case 0:
            return this.target.getImagedataArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewBorderbottom(Integer.class.cast(value));
        case 2:
            return this.target.getTextdataArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewTextpath(Integer.class.cast(value));
        case 4:
            return this.target.getStrokeArray(Integer.class.cast(value));
        case 5:
            return this.target.insertNewCallout(Integer.class.cast(value));
        case 6:
            return this.target.getTextboxArray(Integer.class.cast(value));
        default:
            return this.target.insertNewAnchorlock(Integer.class.cast(value));
        }
    }
}
