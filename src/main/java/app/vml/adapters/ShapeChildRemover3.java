/*
 * Deletes the child at an index from the skew, textbox, signatureline or wrap list of a VML shape,
 * chosen by selector 0, 1, 2 or any other value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

public final class ShapeChildRemover3 implements Consumer {

    public ShapeChildRemover3(final CTShapeImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTShapeImpl target;

    @Override
    public final void accept(final Object value) {
        // Selector 3, and every unmatched value, removes a wrap.
        switch (this.selector) {
        case 0:
            this.target.removeSkew(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeTextbox(Integer.class.cast(value));
            break;
        case 2:
            this.target.removeSignatureline(Integer.class.cast(value));
            break;
        default:
            this.target.removeWrap(Integer.class.cast(value));
            break;
        }
    }
}
