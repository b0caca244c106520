package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

/**
 * Reports one rectangle child count as a boxed Integer. Selectors match RectElementRemover kind
 * for kind.
 */
public final class RectSizeSupplier implements Supplier {  // Size supplier bridge for rectangle
    public final int selector;
    public final CTRectImpl target;

    public RectSizeSupplier(  // Construct a size supplier bridge
            final CTRectImpl target,  // Target CTRectImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Any selector other than 0 or 1 counts handles.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                return this.target.sizeOfExtrusionArray();  // Return the number of extrusion child elements
            case 1:
                return this.target.sizeOfClientDataArray();  // Return the number of client data child elements
            default:
                return this.target.sizeOfHandlesArray();  // Return the number of handles child elements
        }
    }
}
