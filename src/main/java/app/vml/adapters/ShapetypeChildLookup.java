/*
 * Resolves an integer position on a CTShapetypeImpl according to the constructor index. Indices 1,
 * 3 and 5 return the existing right border, anchor lock or callout there. Indices 0, 2, 4 and
 * every other value insert a new lock, stroke, shadow or wrap at that position and return it, so
 * four of the seven branches change the shape type.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

public final class ShapetypeChildLookup implements Function {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildLookup(CTShapetypeImpl shapetype, int index) {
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
                return shapetype.insertNewLock(intValue);
            case 1:
                return shapetype.getBorderrightArray(intValue);
            case 2:
                return shapetype.insertNewStroke(intValue);
            case 3:
                return shapetype.getAnchorlockArray(intValue);
            case 4:
                return shapetype.insertNewShadow(intValue);
            case 5:
                return shapetype.getCalloutArray(intValue);
            // Index 6 and any unmatched value insert a wrap.
            default:
                return shapetype.insertNewWrap(intValue);
        }
    }
}
