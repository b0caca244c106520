package app.vml.adapters;

import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.BiConsumer;

/**
 * Replaces the rectangle child at an index with a given element. The selector fixes the child
 * kind.
 */
public final class RectArraySetter implements BiConsumer {  // Setter bridge for rectangle
    public final int selector;
    public final CTRectImpl target;

    public RectArraySetter(  // Construct a setter bridge
            final CTRectImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        // A null index fails here, before any branch runs.
        final int value0 = (Integer) arg0;
        // This cast checks nothing. Each branch casts to its own type and throws
        // ClassCastException on a mismatch.
        final Object value1 = (Object) arg1;

        switch (this.selector) {  // Pick the CTRectImpl operation from the selector
            case 0:
                this.target.setImagedataArray(value0, (CTImageData) value1);  // Store the new image data
                return;
            case 1:
                this.target.setStrokeArray(value0, (CTStroke) value1);  // Store the new stroke
                return;
            default:
                this.target.setTextboxArray(value0, (CTTextbox) value1);  // Store the new textbox
                return;
        }
    }
}
