package app.vml.adapters;

import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.office.word.CTWrap;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.BiConsumer;

/**
 * Replaces the shapetype child at an index with a given element, for one of four kinds fixed by
 * the selector.
 */
public final class ShapetypeMultiSetter implements BiConsumer {  // Multi-setter bridge for shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeMultiSetter(  // Construct a multi-setter bridge
            final CTShapetypeImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object arg0, final Object arg1) {
        // 0 writes a lock, 1 a stroke and 2 a shadow. Any other selector writes a wrap, so the
        // element must then be a CTWrap.
        switch (this.selector) {  // Pick the CTShapetypeImpl operation from the selector
            case 0:
                // A wrong element type throws ClassCastException before the shapetype is changed.
                this.target.setLockArray((Integer) arg0, (CTLock) arg1);  // Store the new lock
                return;
            case 1:
                this.target.setStrokeArray((Integer) arg0, (CTStroke) arg1);  // Store the new stroke
                return;
            case 2:
                this.target.setShadowArray((Integer) arg0, (CTShadow) arg1);  // Store the new shadow
                return;
            default:
                this.target.setWrapArray((Integer) arg0, (CTWrap) arg1);  // Store the new wrap
                return;
        }
    }
}
