package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one round rectangle child kind chosen by the selector.
 */
public final class RoundRectChildAccessor2 implements Function {  // Child accessor bridge for round rectangle
    public final int selector;
    public final CTRoundRectImpl target;

    public RoundRectChildAccessor2(  // Construct a child accessor bridge for round rectangle
            final CTRoundRectImpl arg0,  // Target CTRoundRectImpl instance
            final int arg1
    ) {
        this.selector = arg1;
        this.target = arg0;
    }

    @Override
    public final Object apply(final Object value0) {
        // Odd selectors insert and change the document; even selectors and the default only read.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // The index must be a non-null Integer, or the cast or unboxing throws before the
                // target is used.
                return this.target.getBorderrightArray((Integer) value0);  // Retrieve the borderright at the given index
            case 1:
                return this.target.insertNewPath((Integer) value0);  // Insert a new path at the given index
            case 2:
                return this.target.getCalloutArray((Integer) value0);  // Retrieve the callout at the given index
            case 3:
                return this.target.insertNewClientData((Integer) value0);  // Insert a new client data at the given index
            case 4:
                return this.target.getLockArray((Integer) value0);  // Retrieve the lock at the given index
            case 5:
                return this.target.insertNewExtrusion((Integer) value0);  // Insert a new extrusion at the given index
            // Any selector above 5 or below 0 reads a clippath, so an unknown selector never
            // inserts.
            default:
                return this.target.getClippathArray((Integer) value0);  // Retrieve the clippath at the given index
        }
    }
}
