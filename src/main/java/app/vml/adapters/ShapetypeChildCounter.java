/*
 * Counts a CTShapetypeImpl's fill, client-data or path children by constructor index. It uses the
 * same order as ShapetypeChildRemover and ShapetypeChildSetter, so the count read with an index is
 * the size of the list those classes address with that index.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

public final class ShapetypeChildCounter implements Supplier {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildCounter(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        switch (index) {
            case 0:
                return Integer.valueOf(shapetype.sizeOfFillArray());
            case 1:
                return Integer.valueOf(shapetype.sizeOfClientDataArray());
            // Index 2 and any other value count paths.
            default:
                return Integer.valueOf(shapetype.sizeOfPathArray());
        }
    }
}
