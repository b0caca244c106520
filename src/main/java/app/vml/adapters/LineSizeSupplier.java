package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

/**
 * Reports one child count of the line, chosen by the selector and boxed as an Integer.
 */
public final class LineSizeSupplier implements Supplier {  // Size supplier bridge for vector line
    public final int selector;
    public final CTLineImpl target;

    public LineSizeSupplier(  // Construct a size supplier bridge
            final CTLineImpl arg0,
            final int arg1
    ) {
        this.selector = arg1;
        this.target = arg0;
    }

    @Override
    public final Object get() {
        // Selectors 0 to 2 pick shadow, stroke or fill; anything else counts signature lines.
        switch (this.selector) {  // Pick the CTLineImpl size from the selector
            case 0:
                return this.target.sizeOfShadowArray();  // Return the shadow child count
            case 1:
                return this.target.sizeOfStrokeArray();  // Return the stroke child count
            case 2:
                return this.target.sizeOfFillArray();  // Return the fill child count
            default:
                return this.target.sizeOfSignaturelineArray();  // Return the signature line child count
        }
    }
}
