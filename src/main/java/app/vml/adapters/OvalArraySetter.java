/*
 * Replaces the element at a given index in the stroke or path list of a VML oval, with the list
 * chosen by a selector fixed at construction.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

public final class OvalArraySetter implements BiConsumer<Integer, Object> {
    public final CTOvalImpl target;
    public final int selector;

    public OvalArraySetter(CTOvalImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object newPath) {
        // Only selector 0 writes strokes, and all other values cast the value to a path.
        switch(selector) {
            case 0: {
                target.setStrokeArray(i, (CTStroke) newPath);
                break;
            }
            default: {
                target.setPathArray(i, (CTPath) newPath);
                break;
            }
        }
    }
}
