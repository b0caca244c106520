/*
 * Overwrites the client-data or handles element at a given position of a CTRectImpl with a
 * supplied object. The constructor index chooses the list: 0 for client data, anything else for
 * handles.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.BiConsumer;

public final class RectChildAssigner implements BiConsumer {
    public final int index;
    public final CTRectImpl rect;

    public RectChildAssigner(CTRectImpl rect, int index) {
        this.index = index;
        this.rect = rect;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object valueIndex, Object obj) {
        int index = this.index;
        CTRectImpl rect = this.rect;
        // The position must be a non-null Integer and the value must match the branch's type.
        // Otherwise a NullPointerException or ClassCastException is thrown before the rect
        // changes.
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                rect.setClientDataArray(intValue, (CTClientData) obj);
                return;
            default:
                rect.setHandlesArray(intValue, (CTHandles) obj);
                return;
        }
    }
}
