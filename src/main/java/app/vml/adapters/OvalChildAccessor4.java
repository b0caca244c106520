package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one oval child kind chosen by the selector.
 */
public final class OvalChildAccessor4 implements Function {  // Child accessor bridge for oval
    public final int selector;
    public final CTOvalImpl target;

    public OvalChildAccessor4(  // Construct a child accessor bridge for oval
            final CTOvalImpl target,  // Target CTOvalImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object value) {
        // Even selectors read. Odd selectors and the default insert, adding a child to the oval.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // The index must be a non-null Integer; null fails on unboxing.
                return this.target.getCalloutArray((Integer) value);  // Retrieve the child element at the given index
            case 1:
                return this.target.insertNewWrap((Integer) value);  // Insert a new child element at the given index
            case 2:
                return this.target.getTextboxArray((Integer) value);  // Retrieve the child element at the given index
            case 3:
                return this.target.insertNewAnchorlock((Integer) value);  // Insert a new child element at the given index
            case 4:
                return this.target.getClientDataArray((Integer) value);  // Retrieve the child element at the given index
            case 5:
                return this.target.insertNewLock((Integer) value);  // Insert a new child element at the given index
            case 6:
                return this.target.getExtrusionArray((Integer) value);  // Retrieve the child element at the given index
            // Any selector above 6 or below 0 inserts a borderright.
            default:
                return this.target.insertNewBorderright((Integer) value);  // Insert a new child element at the given index
        }
    }
}
