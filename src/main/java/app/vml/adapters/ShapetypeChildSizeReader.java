/*
 * Returns the boxed size of a CTShapetypeImpl's right-border, anchor-lock or callout list. The
 * list is picked by the constructor index, in the same order ShapetypeChildDetacher removes from
 * and ShapetypeChildLookup reads at its indices 1, 3 and 5.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

public final class ShapetypeChildSizeReader implements Supplier {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildSizeReader(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        switch (index) {
            case 0:
                return Integer.valueOf(shapetype.sizeOfBorderrightArray());
            case 1:
                return Integer.valueOf(shapetype.sizeOfAnchorlockArray());
            // Index 2 and all unmatched values count callouts.
            default:
                return Integer.valueOf(shapetype.sizeOfCalloutArray());
        }
    }
}
