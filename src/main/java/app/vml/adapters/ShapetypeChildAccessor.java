/*
 * Resolves an integer position on a CTShapetypeImpl according to the constructor index. Indices 0,
 * 2 and 4 return the existing fill, client data or path there, whose counts ShapetypeChildCounter
 * reports in that order. Indices 1, 3 and every other value insert a new right border, anchor lock
 * or callout at that position and return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

public final class ShapetypeChildAccessor implements Function {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildAccessor(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.Function
    public final Object apply(Object valueIndex) {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                return shapetype.getFillArray(intValue);
            case 1:
                return shapetype.insertNewBorderright(intValue);
            case 2:
                return shapetype.getClientDataArray(intValue);
            case 3:
                return shapetype.insertNewAnchorlock(intValue);
            case 4:
                return shapetype.getPathArray(intValue);
            // Index 5, or any unmatched value, inserts a callout.
            default:
                return shapetype.insertNewCallout(intValue);
        }
    }
}
