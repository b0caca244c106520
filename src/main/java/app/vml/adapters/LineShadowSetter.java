/*
 * Replaces the element at an index in one of four child lists of a VML line: shadow, stroke, fill
 * or signature line. The list is picked by a selector fixed at construction.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.BiConsumer;

public final class LineShadowSetter implements BiConsumer<Integer, Object> {
    public final CTLineImpl target;
    public final int selector;

    public LineShadowSetter(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object v) {
        // The value is cast to the type of the chosen list, so passing a stroke while the selector
        // is 0 throws ClassCastException. Selectors outside 0 to 2 write the signature line list.
        switch(selector) {
            case 0: {
                target.setShadowArray(i, (CTShadow) v);
                break;
            }
            case 1: {
                target.setStrokeArray(i, (CTStroke) v);
                break;
            }
            case 2: {
                target.setFillArray(i, (CTFill) v);
                break;
            }
            default: {
                target.setSignaturelineArray(i, (CTSignatureLine) v);
                break;
            }
        }
    }
}
