/*
 * Turns an index into a child element of a VML rounded rectangle. A fixed selector chooses the
 * child list and whether to read an existing element or insert a new one.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

public final class RoundRectElementAccessor implements Function<Integer, Object> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectElementAccessor(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Even selectors read and odd ones insert. Selector 6 with index 1 returns the second
        // fill, and any value above 6 inserts a clip path.
        return switch(selector) {
            case 0 -> {
                yield target.getFormulasArray(i);
            }
            case 1 -> {
                yield target.insertNewBorderright(i);
            }
            case 2 -> {
                yield target.getSkewArray(i);
            }
            case 3 -> {
                yield target.insertNewCallout(i);
            }
            case 4 -> {
                yield target.getTextpathArray(i);
            }
            case 5 -> {
                yield target.insertNewLock(i);
            }
            case 6 -> {
                yield target.getFillArray(i);
            }
            default -> {
                yield target.insertNewClippath(i);
            }
        };
    }
}
