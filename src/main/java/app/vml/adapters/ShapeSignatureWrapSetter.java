/*
 * Replaces the element at an index in the text box, signature line or wrap list of a VML shape,
 * with the list set by the constructor's selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.office.word.CTWrap;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.BiConsumer;

public final class ShapeSignatureWrapSetter implements BiConsumer<Integer, Object> {
    public final CTShapeImpl target;
    public final int selector;

    public ShapeSignatureWrapSetter(CTShapeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object v) {
        // The value is cast to the chosen list's type before setting, so passing a wrap with
        // selector 1 throws ClassCastException. Values other than 0 and 1 write wraps.
        switch(selector) {
            case 0: {
                target.setTextboxArray(i, (CTTextbox) v);
                break;
            }
            case 1: {
                target.setSignaturelineArray(i, (CTSignatureLine) v);
                break;
            }
            default: {
                target.setWrapArray(i, (CTWrap) v);
                break;
            }
        }
    }
}
