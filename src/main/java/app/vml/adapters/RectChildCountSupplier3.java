package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

/**
 * Reports one rectangle child count as a boxed Integer. Selectors match RectChildRemover3.
 */
public final class RectChildCountSupplier3 implements Supplier {  // Child count supplier bridge for rectangle
    public final int selector;
    public final CTRectImpl target;

    public RectChildCountSupplier3(  // Construct a child count supplier bridge
            final CTRectImpl target,  // Target CTRectImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // 0 counts clippath and 1 borderright; any other selector counts fill children.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                return this.target.sizeOfClippathArray();  // Return the number of child elements
            case 1:
                return this.target.sizeOfBorderrightArray();  // Return the number of child elements
            default:
                return this.target.sizeOfFillArray();  // Return the number of child elements
        }
    }
}
