/*
 * Deletes the element at a given index from the formulas, anchor lock or image data list of a VML
 * shape, chosen by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

public final class ShapeElementRemover implements Consumer<Integer> {
    public final CTShapeImpl target;
    public final int selector;

    public ShapeElementRemover(CTShapeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Any selector besides 0 and 1 removes image data, and a null index throws when unboxed.
        switch(selector) {
            case 0: {
                target.removeFormulas(i);
                break;
            }
            case 1: {
                target.removeAnchorlock(i);
                break;
            }
            default: {
                target.removeImagedata(i);
                break;
            }
        }
    }
}
