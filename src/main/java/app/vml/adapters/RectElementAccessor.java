package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one rectangle child kind, fixed by the selector.
 */
public final class RectElementAccessor implements Function {  // Element accessor bridge for rectangle
    public final int selector;
    public final CTRectImpl target;

    public RectElementAccessor(  // Construct an accessor bridge
            final CTRectImpl target,  // Target CTRectImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object value0) {
        // Odd selectors insert and so change the document; 0, 2 and 4 only read.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // The index must be a non-null Integer, or the cast or unboxing throws first.
                return this.target.getClippathArray((Integer) value0);  // Retrieve the element at the given index
            case 1:
                return this.target.insertNewLock((Integer) value0);  // Insert a new element at the given index
            case 2:
                return this.target.getBorderrightArray((Integer) value0);  // Retrieve the element at the given index
            case 3:
                return this.target.insertNewPath((Integer) value0);  // Insert a new element at the given index
            case 4:
                return this.target.getFillArray((Integer) value0);  // Retrieve the element at the given index
            // Any selector above 4 or below 0 inserts a bordertop.
            default:
                return this.target.insertNewBordertop((Integer) value0);  // Insert a new element at the given index
        }
    }
}
