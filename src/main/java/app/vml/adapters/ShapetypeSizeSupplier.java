package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

/**
 * Reports one shapetype child count as a boxed Integer, chosen by the selector.
 */
public final class ShapetypeSizeSupplier implements Supplier {  // Size supplier bridge for shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeSizeSupplier(  // Construct a size supplier bridge
            final CTShapetypeImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Selectors line up with ShapetypeElementRemover2. Anything other than 0 or 1 counts image
        // data.
        switch (this.selector) {  // Pick the CTShapetypeImpl size from the selector
            case 0:
                return this.target.sizeOfClippathArray();  // Return the clippath child count
            case 1:
                return this.target.sizeOfBorderbottomArray();  // Return the borderbottom child count
            default:
                return this.target.sizeOfImagedataArray();  // Return the imagedata child count
        }
    }
}
