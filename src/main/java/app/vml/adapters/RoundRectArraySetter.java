/*
 * Replaces the element at a given index in the path or client data list of a VML rounded
 * rectangle, with the list fixed by a selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

public final class RoundRectArraySetter implements BiConsumer<Integer, Object> {
    public final CTRoundRectImpl target;
    public final int selector;

    public RoundRectArraySetter(CTRoundRectImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object value) {
        // Only selector 0 writes paths, and all other values cast to client data before setting.
        switch(selector) {
            case 0: {
                target.setPathArray(i, (CTPath) value);
                break;
            }
            default: {
                target.setClientDataArray(i, (CTClientData) value);
                break;
            }
        }
    }
}
