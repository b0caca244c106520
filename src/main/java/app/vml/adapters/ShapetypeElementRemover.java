/*
 * Deletes the element at a given index from the left border, formulas, extrusion or text path list
 * of a VML shape type, chosen by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

public final class ShapetypeElementRemover implements Consumer<Integer> {
    public final CTShapetypeImpl target;
    public final int selector;

    public ShapetypeElementRemover(CTShapetypeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Selectors outside 0 to 2 remove a text path. A null index throws NullPointerException
        // when unboxed.
        switch(selector) {
            case 0: {
                target.removeBorderleft(i);
                break;
            }
            case 1: {
                target.removeFormulas(i);
                break;
            }
            case 2: {
                target.removeExtrusion(i);
                break;
            }
            default: {
                target.removeTextpath(i);
                break;
            }
        }
    }
}
