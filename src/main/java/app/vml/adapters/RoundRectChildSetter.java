/*
 * Replaces the element at an index in the handles or imagedata list of a VML roundrect. Selector 0
 * picks handles, and every other value picks imagedata.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

public final class RoundRectChildSetter implements BiConsumer {

    public RoundRectChildSetter(final CTRoundRectImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTRoundRectImpl target;

    @Override
    public final void accept(final Object index, final Object value) {
        // Unlike in RoundRectChildCounter2, selector 2 here also reaches imagedata, so the value
        // must then be a CTImageData or the cast throws ClassCastException.
        switch (this.selector) {
        case 0:
            this.target.setHandlesArray(Integer.class.cast(index), CTHandles.class.cast(value));
            break;
        default:
            this.target.setImagedataArray(Integer.class.cast(index), CTImageData.class.cast(value));
        }
    }
}
