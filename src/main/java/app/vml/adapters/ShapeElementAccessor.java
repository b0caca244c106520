/*
 * Maps an index to a child element of a VML shape. A fixed selector picks the child list and
 * whether a new element is inserted or an existing one read.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeElementAccessor implements Function<Integer, Object> {
    public final CTShapeImpl target;
    public final int selector;

    public ShapeElementAccessor(CTShapeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Integer i) {
        // Even selectors insert and odd ones read. Selector 3 with index 0 returns the first
        // anchor lock, and values above 5 insert a wrap.
        return switch(selector) {
            case 0 -> {
                yield target.insertNewSkew(i);
            }
            case 1 -> {
                yield target.getFormulasArray(i);
            }
            case 2 -> {
                yield target.insertNewTextbox(i);
            }
            case 3 -> {
                yield target.getAnchorlockArray(i);
            }
            case 4 -> {
                yield target.insertNewSignatureline(i);
            }
            case 5 -> {
                yield target.getImagedataArray(i);
            }
            default -> {
                yield target.insertNewWrap(i);
            }
        };
    }
}
