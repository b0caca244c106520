/*
 * Resolves an index against one child list of a VML shape type. It returns an existing element for
 * even selectors and inserts a new one for odd ones.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

public final class ShapetypeElementAccessor implements Function<Integer, Object> {
    public final CTShapetypeImpl target;
    public final int selector;

    public ShapetypeElementAccessor(CTShapetypeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Selector 3 with index 1 inserts a new bottom border at position 1, selector 4 returns a
        // skew, and values above 4 insert image data.
        return switch(selector) {
            case 0 -> {
                yield target.getBordertopArray(i);
            }
            case 1 -> {
                yield target.insertNewClippath(i);
            }
            case 2 -> {
                yield target.getTextboxArray(i);
            }
            case 3 -> {
                yield target.insertNewBorderbottom(i);
            }
            case 4 -> {
                yield target.getSkewArray(i);
            }
            default -> {
                yield target.insertNewImagedata(i);
            }
        };
    }
}
