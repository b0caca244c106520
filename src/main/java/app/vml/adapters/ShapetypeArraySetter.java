package app.vml.adapters;

import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.BiConsumer;

/**
 * Replaces the shapetype child at an index with a given element, for the kind fixed by the
 * selector.
 */
public final class ShapetypeArraySetter implements BiConsumer {  // Setter bridge for shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeArraySetter(  // Construct a setter bridge
            final CTShapetypeImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object arg0, final Object arg1) {
        // Only 0 sets handles. Every other selector sets a signature line, so the element must
        // then be a CTSignatureLine.
        switch (this.selector) {  // Pick the CTShapetypeImpl operation from the selector
            case 0:
                this.target.setHandlesArray((Integer) arg0, (CTHandles) arg1);  // Store the new handles
                break;
            default:
                this.target.setSignaturelineArray((Integer) arg0, (CTSignatureLine) arg1);  // Store the new signature line
                break;
        }
    }
}
