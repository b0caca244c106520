/*
 * Deletes one element by index from the handles, extrusion or text box list of a VML line, with
 * the list chosen by the constructor's selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

public final class LineHandleRemover implements Consumer<Integer> {
    public final CTLineImpl target;
    public final int selector;

    public LineHandleRemover(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Selector 0 removes handles, 1 removes extrusions, and all other values remove text
        // boxes. A null index throws on unboxing.
        switch(selector) {
            case 0: {
                target.removeHandles(i);
                break;
            }
            case 1: {
                target.removeExtrusion(i);
                break;
            }
            default: {
                target.removeTextbox(i);
                break;
            }
        }
    }
}
