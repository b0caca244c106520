/*
 * Turns an index into a child element of a VML group. A selector fixed at construction picks both
 * the child list and whether the call reads an existing element or inserts a new one.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupElementAccessor implements Function<Integer, Object> {
    public final CTGroupImpl target;
    public final int selector;

    public GroupElementAccessor(CTGroupImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Even selectors read and odd ones insert, and any value outside 0 to 8 inserts a line.
        // For example, selector 3 with index 2 creates an image at position 2. A null index throws
        // NullPointerException when it is unboxed.
        return switch(selector) {
            case 0 -> {
                yield target.getExtrusionArray(i);
            }
            case 1 -> {
                yield target.insertNewBordertop(i);
            }
            case 2 -> {
                yield target.getClientDataArray(i);
            }
            case 3 -> {
                yield target.insertNewImage(i);
            }
            case 4 -> {
                yield target.getBorderrightArray(i);
            }
            case 5 -> {
                yield target.insertNewImagedata(i);
            }
            case 6 -> {
                yield target.getRectArray(i);
            }
            case 7 -> {
                yield target.insertNewCallout(i);
            }
            case 8 -> {
                yield target.getTextboxArray(i);
            }
            default -> {
                yield target.insertNewLine(i);
            }
        };
    }
}
