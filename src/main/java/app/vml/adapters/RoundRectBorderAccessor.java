/*
 * Resolves an index against one child list of a VML rounded rectangle. It returns an existing
 * element for even selectors and inserts a new one for odd selectors.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

public final class RoundRectBorderAccessor implements Function<Integer, Object> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectBorderAccessor(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Selector 3 with index 0 inserts a new wrap at the front, selector 4 returns a stroke,
        // and any value above 4 inserts an anchor lock.
        return switch(selector) {
            case 0 -> {
                yield target.getBorderleftArray(i);
            }
            case 1 -> {
                yield target.insertNewTextdata(i);
            }
            case 2 -> {
                yield target.getTextboxArray(i);
            }
            case 3 -> {
                yield target.insertNewWrap(i);
            }
            case 4 -> {
                yield target.getStrokeArray(i);
            }
            default -> {
                yield target.insertNewAnchorlock(i);
            }
        };
    }
}
