/*
 * Resolves an index against one child list of a VML line, according to a selector set at
 * construction. It either returns the element already there or inserts a new one.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class LineElementAccessor implements Function<Integer, Object> {
    public final CTLineImpl target;
    public final int selector;

    public LineElementAccessor(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Even selectors read and odd ones insert. Selector 3 with index 0 inserts a new left
        // border at the front, and any value above 4 inserts a lock.
        return switch(selector) {
            case 0 -> {
                yield target.getHandlesArray(i);
            }
            case 1 -> {
                yield target.insertNewSkew(i);
            }
            case 2 -> {
                yield target.getExtrusionArray(i);
            }
            case 3 -> {
                yield target.insertNewBorderleft(i);
            }
            case 4 -> {
                yield target.getTextboxArray(i);
            }
            default -> {
                yield target.insertNewLock(i);
            }
        };
    }
}
