/*
 * Replaces the fill, client-data or path element at a given position of a CTShapetypeImpl with a
 * supplied object, with the list chosen by the constructor index. ShapetypeChildAccessor reads
 * these same kinds at its indices 0, 2 and 4, and ShapetypeChildCounter gives their sizes.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.BiConsumer;

public final class ShapetypeChildSetter implements BiConsumer {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildSetter(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object valueIndex, Object value) {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        // The value is cast inside each branch, so a value of the wrong type, such as a CTPath
        // passed with index 0, throws ClassCastException and leaves the list unchanged.
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                shapetype.setFillArray(intValue, (CTFill) value);
                return;
            case 1:
                shapetype.setClientDataArray(intValue, (CTClientData) value);
                return;
            // Index 2 and any unmatched index replace a path.
            default:
                shapetype.setPathArray(intValue, (CTPath) value);
                return;
        }
    }
}
