/*
 * Counts the oval's top borders, bottom borders or handles, depending on the constructor index,
 * and boxes the result. OvalChildRemover uses the same index order, and OvalChildAccessor reads
 * these same kinds at its indices 0, 2 and 4.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

public final class OvalChildSizeReader implements Supplier {
    public final int index;
    public final CTOvalImpl oval;

    public OvalChildSizeReader(CTOvalImpl oval, int index) {
        this.index = index;
        this.oval = oval;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTOvalImpl oval = this.oval;
        switch (index) {
            case 0:
                return Integer.valueOf(oval.sizeOfBordertopArray());
            case 1:
                return Integer.valueOf(oval.sizeOfBorderbottomArray());
            // Index 2, or any unmatched value, reports the handles count.
            default:
                return Integer.valueOf(oval.sizeOfHandlesArray());
        }
    }
}
