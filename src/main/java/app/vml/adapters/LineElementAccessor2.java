package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

/**
 * Maps an index to a read or an insert on one line child kind, fixed by the selector.
 */
public final class LineElementAccessor2 implements Function {  // Element accessor bridge for vector line
    public final int selector;
    public final CTLineImpl target;

    public LineElementAccessor2(  // Construct an accessor bridge
            final CTLineImpl target,  // Target CTLineImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object value) {
        // Odd selectors insert and change the document; even selectors and the default only read.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                return this.target.getBorderrightArray((Integer) value);  // Retrieve the element at the given index
            case 1:
                return this.target.insertNewWrap((Integer) value);  // Insert a new element at the given index
            case 2:
                return this.target.getClippathArray((Integer) value);  // Retrieve the element at the given index
            case 3:
                return this.target.insertNewImagedata((Integer) value);  // Insert a new element at the given index
            case 4:
                return this.target.getTextpathArray((Integer) value);  // Retrieve the element at the given index
            case 5:
                return this.target.insertNewPath((Integer) value);  // Insert a new element at the given index
            default:
                // Any selector above 5 or below 0 reads a callout, so an unknown selector never
                // inserts.
                return this.target.getCalloutArray((Integer) value);  // Retrieve the element at the given index
        }
    }
}
