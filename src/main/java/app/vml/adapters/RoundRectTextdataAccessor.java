/*
 * Resolves an index against one child list of a VML rounded rectangle, reading for even selectors
 * and inserting for odd ones, with the selector set per instance.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

public final class RoundRectTextdataAccessor implements Function<Integer, Object> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectTextdataAccessor(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Selector 1 with index 0 inserts new handles at the front, selector 2 returns a wrap, and
        // any value above 4 inserts a top border.
        return switch(selector) {
            case 0 -> {
                yield target.getTextdataArray(i);
            }
            case 1 -> {
                yield target.insertNewHandles(i);
            }
            case 2 -> {
                yield target.getWrapArray(i);
            }
            case 3 -> {
                yield target.insertNewImagedata(i);
            }
            case 4 -> {
                yield target.getAnchorlockArray(i);
            }
            default -> {
                yield target.insertNewBordertop(i);
            }
        };
    }
}
