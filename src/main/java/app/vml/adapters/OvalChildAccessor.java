/*
 * Turns an integer position into a child of a CTOvalImpl, where the constructor index picks both
 * the child kind and the operation. Indices 0, 2 and 4 read an existing element, while 1, 3 and
 * every other value insert a fresh element at that position and return it, so those calls change
 * the oval.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

public final class OvalChildAccessor implements Function {
    public final int index;
    public final CTOvalImpl oval;

    public OvalChildAccessor(CTOvalImpl oval, int index) {
        this.index = index;
        this.oval = oval;
    }

    @Override // java.util.function.Function
    public final Object apply(Object valueIndex) {
        int index = this.index;
        CTOvalImpl oval = this.oval;
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                return oval.getBordertopArray(intValue);
            case 1:
                return oval.insertNewBorderleft(intValue);
            case 2:
                return oval.getBorderbottomArray(intValue);
            case 3:
                return oval.insertNewTextpath(intValue);
            case 4:
                return oval.getHandlesArray(intValue);
            // Index 5, and any value outside 0 to 4, inserts a new fill rather than reading one.
            default:
                return oval.insertNewFill(intValue);
        }
    }
}
