package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

/**
 * Maps an index to one shapetype child operation chosen by the selector and returns the result as
 * Object.
 */
public final class ShapetypeElementAccessor2 implements Function {  // Element accessor bridge for shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeElementAccessor2(  // Construct an accessor bridge
            final CTShapetypeImpl target,  // Target CTShapetypeImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object value) {
        // Even selectors only read. Odd selectors and the default insert, so they add a child to
        // the document.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // The index must be a non-null Integer: null fails on unboxing and other types
                // throw ClassCastException.
                return this.target.getClippathArray((Integer) value);  // Retrieve the element at the given index
            case 1:
                return this.target.insertNewHandles((Integer) value);  // Insert a new element at the given index
            case 2:
                return this.target.getBorderbottomArray((Integer) value);  // Retrieve the element at the given index
            case 3:
                return this.target.insertNewTextdata((Integer) value);  // Insert a new element at the given index
            case 4:
                return this.target.getImagedataArray((Integer) value);  // Retrieve the element at the given index
            // Any selector above 4 or below 0 inserts a signature line.
            default:
                return this.target.insertNewSignatureline((Integer) value);  // Insert a new element at the given index
        }
    }
}
