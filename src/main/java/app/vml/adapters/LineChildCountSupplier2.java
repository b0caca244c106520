package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

/**
 * Reports one line child count as a boxed Integer. Selectors match LineElementRemover2.
 */
public final class LineChildCountSupplier2 implements Supplier {  // Child count supplier bridge for vector line
    public final int selector;
    public final CTLineImpl target;

    public LineChildCountSupplier2(  // Construct a child count supplier bridge
            final CTLineImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call asks the target again, so the count reflects removals made
        // in between. Selectors outside 0 to 2 count callouts.
        switch (this.selector) {  // Pick the CTLineImpl metric from the selector
            case 0:
                return this.target.sizeOfBorderrightArray();  // Return the borderright child count
            case 1:
                return this.target.sizeOfClippathArray();  // Return the clippath child count
            case 2:
                return this.target.sizeOfTextpathArray();  // Return the textpath child count
            default:
                return this.target.sizeOfCalloutArray();  // Return the callout child count
        }
    }
}
