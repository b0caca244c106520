/*
 * Replaces the text-path or anchor-lock element at a given position of a CTRectImpl with a
 * supplied object. The constructor index selects text paths for 0 and anchor locks for any other
 * value.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.BiConsumer;

public final class RectChildSetter implements BiConsumer {
    public final int index;
    public final CTRectImpl rect;

    public RectChildSetter(CTRectImpl rect, int index) {
        this.index = index;
        this.rect = rect;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object valueIndex, Object value) {
        int index = this.index;
        CTRectImpl rect = this.rect;
        // Unboxing comes first, so a null position fails before the value is cast. A value of the
        // wrong type for the chosen branch then fails on its cast.
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                rect.setTextpathArray(intValue, (CTTextPath) value);
                return;
            default:
                rect.setAnchorlockArray(intValue, (CTAnchorLock) value);
                return;
        }
    }
}
