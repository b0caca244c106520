/*
 * Maps an integer position to a child of a CTOvalImpl, alternating by constructor index between
 * reading and inserting. Indices 0, 2 and 4 fetch the existing left border, text path or fill at
 * that position. Indices 1, 3 and every other value insert a new signature line, text data or
 * formulas element there and return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

public final class OvalChildLookup implements Function {
    public final int index;
    public final CTOvalImpl oval;

    public OvalChildLookup(CTOvalImpl oval, int index) {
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
                return oval.getBorderleftArray(intValue);
            case 1:
                return oval.insertNewSignatureline(intValue);
            case 2:
                return oval.getTextpathArray(intValue);
            case 3:
                return oval.insertNewTextdata(intValue);
            case 4:
                return oval.getFillArray(intValue);
            default:
                return oval.insertNewFormulas(intValue);
        }
    }
}
