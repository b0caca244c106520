package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

/**
 * Reports one round rectangle child count as a boxed Integer. Selectors match
 * RoundRectElementRemover2.
 */
public final class RoundRectSizeSupplier implements Supplier {  // Size supplier bridge for round rectangle
    public final int selector;
    public final CTRoundRectImpl target;

    public RoundRectSizeSupplier(  // Construct a size supplier bridge
            final CTRoundRectImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call asks the target again. Selectors outside 0 to 2 count
        // fills.
        switch (this.selector) {  // Pick the CTRoundRectImpl size from the selector
            case 0:
                return this.target.sizeOfFormulasArray();  // Return the formulas child count
            case 1:
                return this.target.sizeOfSkewArray();  // Return the skew child count
            case 2:
                return this.target.sizeOfTextpathArray();  // Return the textpath child count
            default:
                return this.target.sizeOfFillArray();  // Return the fill child count
        }
    }
}
