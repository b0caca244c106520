/*
 * Returns how many lock, path or top-border children a CTRectImpl holds, picked by the constructor
 * index. These are the kinds RectChildAccessor reads at indices 1, 3 and 5, and RectMultiRemover
 * deletes from them in this same order.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

public final class RectChildCounter implements Supplier {
    public final int index;
    public final CTRectImpl rect;

    public RectChildCounter(CTRectImpl rect, int index) {
        this.index = index;
        this.rect = rect;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTRectImpl rect = this.rect;
        switch (index) {
            case 0:
                return Integer.valueOf(rect.sizeOfLockArray());
            case 1:
                return Integer.valueOf(rect.sizeOfPathArray());
            // Index 2 and all other values count top borders.
            default:
                return Integer.valueOf(rect.sizeOfBordertopArray());
        }
    }
}
