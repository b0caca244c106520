/*
 * Resolves an index against one child list of a VML line, reading for even selectors and inserting
 * for odd ones, with the selector fixed per instance.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class LineSkewAccessor implements Function<Integer, Object> {
    public final CTLineImpl target;
    public final int selector;

    public LineSkewAccessor(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // For example, selector 1 with index 2 inserts new formulas at position 2, while selector
        // 4 only returns the third lock. Values above 4 insert an anchor lock.
        return switch(selector) {
            case 0 -> {
                yield target.getSkewArray(i);
            }
            case 1 -> {
                yield target.insertNewFormulas(i);
            }
            case 2 -> {
                yield target.getBorderleftArray(i);
            }
            case 3 -> {
                yield target.insertNewClientData(i);
            }
            case 4 -> {
                yield target.getLockArray(i);
            }
            default -> {
                yield target.insertNewAnchorlock(i);
            }
        };
    }
}
