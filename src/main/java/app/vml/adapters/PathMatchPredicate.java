package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one group child kind chosen by the selector, and returns
 * the child element as Object.
 */
public final class PathMatchPredicate implements Function {  // Element accessor bridge for shape group
    public final int selector;
    public final CTGroupImpl target;

    public PathMatchPredicate(  // Construct an accessor bridge
            final CTGroupImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg0) {
        // Unboxed once before the switch, so a null argument fails for every selector.
        final int value0 = (Integer) arg0;

        // Here even selectors 0 to 8 insert and odd ones read, the reverse of the other accessors.
        // The read kinds are the five GroupSizeSupplier counts.
        switch (this.selector) {  // Pick the CTGroupImpl operation from the selector
            case 0:
                return this.target.insertNewExtrusion(value0);  // Insert a new extrusion at the given index
            case 1:
                return this.target.getBorderleftArray(value0);  // Retrieve the borderleft at the given index
            case 2:
                return this.target.insertNewClientData(value0);  // Insert a new client data at the given index
            case 3:
                return this.target.getOvalArray(value0);  // Retrieve the oval at the given index
            case 4:
                return this.target.insertNewBorderright(value0);  // Insert a new borderright at the given index
            case 5:
                return this.target.getSignaturelineArray(value0);  // Retrieve the signature line at the given index
            case 6:
                return this.target.insertNewRect(value0);  // Insert a new rect at the given index
            case 7:
                return this.target.getTextpathArray(value0);  // Retrieve the textpath at the given index
            case 8:
                return this.target.insertNewTextbox(value0);  // Insert a new textbox at the given index
            // Any selector above 8 or below 0 reads a nested group, so an unknown selector never
            // inserts.
            default:
                return this.target.getGroupArray(value0);  // Retrieve the group at the given index
        }
    }
}
