/*
 * Replaces the element at an index in the formulas, textpath or fill list of a VML roundrect,
 * chosen by selector 0, 1 or any other value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

public final class RoundRectItemSetter implements BiConsumer {

    public RoundRectItemSetter(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final void accept(final Object index, final Object value) {
        switch (this.selector) {
        case 0:
            this.target.setFormulasArray(Integer.class.cast(index), CTFormulas.class.cast(value));
            break;
        case 1:
            this.target.setTextpathArray(Integer.class.cast(index), CTTextPath.class.cast(value));
            break;
        default:
            this.target.setFillArray(Integer.class.cast(index), CTFill.class.cast(value));
            break;
        }
    }
}
