/*
 * Replaces the element at a given position in a CTGroupImpl's image-data or line list with a
 * supplied object. The constructor index chooses the list: 0 targets image data and every other
 * value targets lines.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTLine;
import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

public final class GroupChildSetter implements BiConsumer {
    public final int index;
    public final CTGroupImpl group;

    public GroupChildSetter(CTGroupImpl group, int index) {
        this.index = index;
        this.group = group;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object valueIndex, Object value) {
        int index = this.index;
        CTGroupImpl group = this.group;
        // Both arguments arrive untyped through the raw BiConsumer, so the position is unboxed
        // here and the value is cast in each branch. A value of the wrong type fails with
        // ClassCastException before anything is set.
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                group.setImagedataArray(intValue, (CTImageData) value);
                return;
            default:
                group.setLineArray(intValue, (CTLine) value);
                return;
        }
    }
}
