/*
 * Deletes the element at a given position from the oval's top-border, bottom-border or handles
 * list, selected by the constructor index. The order matches OvalChildSizeReader, whose counts
 * give how many positions each list holds.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

public final class OvalChildRemover implements Consumer {
    public final int index;
    public final CTOvalImpl oval;

    public OvalChildRemover(CTOvalImpl oval, int index) {
        this.index = index;
        this.oval = oval;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTOvalImpl oval = this.oval;
        int intValue = ((Integer) t);
        switch (index) {
            case 0:
                oval.removeBordertop(intValue);
                return;
            case 1:
                oval.removeBorderbottom(intValue);
                return;
            // Any index other than 0 and 1, for example 2 or -1, removes handles.
            default:
                oval.removeHandles(intValue);
                return;
        }
    }
}
