/*
 * Resolves an integer position on a CTRoundRectImpl according to the constructor index. Indices 0,
 * 2 and 4 return the existing path, client data or extrusion there. Indices 1, 3 and every other
 * value insert a new left border, textbox or stroke at that position and return it, changing the
 * shape.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

public final class RoundRectChildAccessor implements Function {
    public final int index;
    public final CTRoundRectImpl roundRect;

    public RoundRectChildAccessor(CTRoundRectImpl roundRect, int index) {
        this.index = index;
        this.roundRect = roundRect;
    }

    @Override // java.util.function.Function
    public final Object apply(Object valueIndex) {
        int index = this.index;
        CTRoundRectImpl roundRect = this.roundRect;
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                return roundRect.getPathArray(intValue);
            case 1:
                return roundRect.insertNewBorderleft(intValue);
            case 2:
                return roundRect.getClientDataArray(intValue);
            case 3:
                return roundRect.insertNewTextbox(intValue);
            case 4:
                return roundRect.getExtrusionArray(intValue);
            // Index 5, and any value outside 0 to 4 such as -1, inserts a stroke.
            default:
                return roundRect.insertNewStroke(intValue);
        }
    }
}
