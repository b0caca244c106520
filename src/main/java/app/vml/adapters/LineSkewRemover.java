/*
 * Deletes the element at a given index from the skew, left border or lock list of a VML line, as
 * picked by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

public final class LineSkewRemover implements Consumer<Integer> {
    public final CTLineImpl target;
    public final int selector;

    public LineSkewRemover(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i) {
        // Every selector other than 0 and 1 removes a lock.
        switch(selector) {
            case 0: {
                target.removeSkew(i);
                break;
            }
            case 1: {
                target.removeBorderleft(i);
                break;
            }
            default: {
                target.removeLock(i);
                break;
            }
        }
    }
}
