/*
 * Replaces the element at a given index in the handles or text box list of a VML line, as chosen
 * by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.BiConsumer;

public final class LineArraySetter implements BiConsumer<Integer, Object> {
    public final CTLineImpl target;
    public final int selector;

    public LineArraySetter(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object newPath) {
        // Only selector 0 writes handles, and any other value writes text boxes. A value of the
        // wrong type fails the cast with ClassCastException before anything is set.
        switch(selector) {
            case 0: {
                target.setHandlesArray(i, (CTHandles) newPath);
                break;
            }
            default: {
                target.setTextboxArray(i, (CTTextbox) newPath);
                break;
            }
        }
    }
}
