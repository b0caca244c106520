/*
 * Maps an index to a child element of a VML oval. A fixed selector picks the child list and
 * whether the call inserts a new element or reads an existing one.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

public final class OvalElementAccessor implements Function<Integer, Object> {
    public final CTOvalImpl target;
    public final int selector;

    public OvalElementAccessor(CTOvalImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Here even selectors insert and odd ones read, the reverse of the line accessors.
        // Selector 5 with index 1 returns the second skew, and values above 5 insert an extrusion.
        return switch(selector) {
            case 0 -> {
                yield target.insertNewCallout(i);
            }
            case 1 -> {
                yield target.getShadowArray(i);
            }
            case 2 -> {
                yield target.insertNewTextbox(i);
            }
            case 3 -> {
                yield target.getImagedataArray(i);
            }
            case 4 -> {
                yield target.insertNewClientData(i);
            }
            case 5 -> {
                yield target.getSkewArray(i);
            }
            default -> {
                yield target.insertNewExtrusion(i);
            }
        };
    }
}
