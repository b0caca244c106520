/*
 * Returns, boxed as an Integer, the number of right-border, callout, lock or clip-path children a
 * CTRoundRectImpl holds. The kind is chosen once, by the constructor index.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

public final class RoundRectChildCounter implements Supplier {
    public final int index;
    public final CTRoundRectImpl roundRect;

    public RoundRectChildCounter(CTRoundRectImpl roundRect, int index) {
        this.index = index;
        this.roundRect = roundRect;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTRoundRectImpl roundRect = this.roundRect;
        // Because the index is fixed at construction, each instance always counts the same kind.
        // Index 3 and any unmatched value, such as 9, count clip paths.
        switch (index) {
            case 0:
                return Integer.valueOf(roundRect.sizeOfBorderrightArray());
            case 1:
                return Integer.valueOf(roundRect.sizeOfCalloutArray());
            case 2:
                return Integer.valueOf(roundRect.sizeOfLockArray());
            default:
                return Integer.valueOf(roundRect.sizeOfClippathArray());
        }
    }
}
