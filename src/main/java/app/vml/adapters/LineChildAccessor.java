package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one line child kind chosen by the selector.
 */
public final class LineChildAccessor implements Function {  // Child accessor bridge for vector line
    public final int selector;
    public final CTLineImpl target;

    public LineChildAccessor(  // Construct a child accessor bridge
            final CTLineImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object value) {
        // Even selectors read. Odd selectors and the default insert, and so change the document.
        switch (this.selector) {  // Pick the CTLineImpl operation from the selector
            case 0:
                // A null index fails on unboxing; a non-Integer throws ClassCastException.
                return this.target.getWrapArray((Integer) value);  // Retrieve the wrap child at the given index
            case 1:
                return this.target.insertNewHandles((Integer) value);  // Insert a new handles child at the given index
            case 2:
                return this.target.getImagedataArray((Integer) value);  // Retrieve the imagedata child at the given index
            case 3:
                return this.target.insertNewExtrusion((Integer) value);  // Insert a new extrusion child at the given index
            case 4:
                return this.target.getPathArray((Integer) value);  // Retrieve the path child at the given index
            // Any selector above 4 or below 0 inserts a textbox.
            default:
                return this.target.insertNewTextbox((Integer) value);  // Insert a new textbox child at the given index
        }
    }
}
