/*
 * Deletes the element at a given position from a CTRectImpl's lock, path or top-border list. It
 * uses the same index order as RectChildCounter, whose count for an index tells how many positions
 * that list holds.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

public final class RectMultiRemover implements Consumer {
    public final int index;
    public final CTRectImpl rect;

    public RectMultiRemover(CTRectImpl rect, int index) {
        this.index = index;
        this.rect = rect;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTRectImpl rect = this.rect;
        int intValue = ((Integer) t);
        switch (index) {
            case 0:
                rect.removeLock(intValue);
                return;
            case 1:
                rect.removePath(intValue);
                return;
            // Any index other than 0 and 1 removes a top border.
            default:
                rect.removeBordertop(intValue);
                return;
        }
    }
}
