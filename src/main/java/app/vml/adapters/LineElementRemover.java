/*
 * Deletes the element at a given index from the wrap, image data or path list of a VML line, with
 * the list set by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

public final class LineElementRemover implements Consumer<Integer> {
    public final CTLineImpl target;
    public final int selector;

    public LineElementRemover(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Any selector besides 0 and 1 removes from the path list.
        switch(selector) {
            case 0: {
                target.removeWrap(i);
                break;
            }
            case 1: {
                target.removeImagedata(i);
                break;
            }
            default: {
                target.removePath(i);
                break;
            }
        }
    }
}
