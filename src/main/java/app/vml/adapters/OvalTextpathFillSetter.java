/*
 * Replaces the element at an index in the text path or fill list of a VML oval, as chosen by the
 * selector given to the constructor.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

public final class OvalTextpathFillSetter implements BiConsumer<Integer, Object> {
    public final CTOvalImpl target;
    public final int selector;

    public OvalTextpathFillSetter(CTOvalImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object newPath) {
        // Selector 0 expects a text path and any other value expects a fill. A mismatched type
        // fails the cast.
        switch(selector) {
            case 0: {
                target.setTextpathArray(i, (CTTextPath) newPath);
                break;
            }
            default: {
                target.setFillArray(i, (CTFill) newPath);
                break;
            }
        }
    }
}
