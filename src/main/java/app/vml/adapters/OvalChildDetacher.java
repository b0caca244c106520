/*
 * Removes one element, by position, from the oval's left-border, text-path or fill list. These are
 * the kinds OvalChildAccessor inserts at indices 1, 3 and 5; here they are indexed 0, 1 and any
 * other value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

public final class OvalChildDetacher implements Consumer {
    public final int index;
    public final CTOvalImpl oval;

    public OvalChildDetacher(CTOvalImpl oval, int index) {
        this.index = index;
        this.oval = oval;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTOvalImpl oval = this.oval;
        // A null or non-Integer argument fails here, before the oval is touched.
        int intValue = ((Integer) t).intValue();
        switch (index) {
            case 0:
                oval.removeBorderleft(intValue);
                return;
            case 1:
                oval.removeTextpath(intValue);
                return;
            default:
                oval.removeFill(intValue);
                return;
        }
    }
}
