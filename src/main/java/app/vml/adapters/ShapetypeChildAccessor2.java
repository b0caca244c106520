package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one shapetype child kind chosen by the selector.
 */
public final class ShapetypeChildAccessor2 implements Function {  // Child accessor bridge for VML shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeChildAccessor2(  // Construct a child accessor bridge for shapetype
            final CTShapetypeImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object value) {
        // Even selectors read. Odd selectors and the default insert, adding a child to the
        // document.
        switch (this.selector) {  // Pick the CTShapetypeImpl operation from the selector
            case 0:
                // A null index fails on unboxing, and a non-Integer throws ClassCastException.
                return this.target.getHandlesArray((Integer) value);  // Retrieve the handles at the given index
            case 1:
                return this.target.insertNewFill((Integer) value);  // Insert a new fill at the given index
            case 2:
                return this.target.getTextdataArray((Integer) value);  // Retrieve the textdata at the given index
            case 3:
                return this.target.insertNewClientData((Integer) value);  // Insert a new client data at the given index
            case 4:
                return this.target.getSignaturelineArray((Integer) value);  // Retrieve the signatureline at the given index
            // Any selector above 4 or below 0 inserts a path.
            default:
                return this.target.insertNewPath((Integer) value);  // Insert a new path at the given index
        }
    }
}
