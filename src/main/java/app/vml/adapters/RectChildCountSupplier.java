/*
 * Returns the size of one child list of a VML rect: branch 0 is imagedata, 1 is textdata, 2 is
 * stroke, and anything else is textbox. This matches the numbering of RectChildRemover, so a count
 * and a removal with the same branch refer to the same list.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTRectImpl#sizeOfTextboxArray}, {@link CTRectImpl#sizeOfImagedataArray}, {@link CTRectImpl#sizeOfTextdataArray}, and {@link CTRectImpl#sizeOfStrokeArray}.
 */
public final class RectChildCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTRectImpl target;

    public RectChildCountSupplier(
            final CTRectImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {

        switch (this.index) {
            case 0:
                return this.target.sizeOfImagedataArray();
            case 1:
                return this.target.sizeOfTextdataArray();
            case 2:
                return this.target.sizeOfStrokeArray();
            // Textbox is the fallback, so 3 and out-of-range values such as -1 count textboxes.
            default:
                return this.target.sizeOfTextboxArray();
        }
    }
}
