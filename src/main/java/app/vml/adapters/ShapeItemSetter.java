/*
 * Replaces the element at an index in the shadow or handles list of a VML shape. Selector 0 picks
 * shadow, and every other value picks handles.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.BiConsumer;

public final class ShapeItemSetter implements BiConsumer {

    public ShapeItemSetter(final CTShapeImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTShapeImpl target;

    @Override
    public final void accept(final Object index, final Object value) {
        switch (this.selector) {
        case 0:
            this.target.setShadowArray(Integer.class.cast(index), CTShadow.class.cast(value));
            break;
        default:
            this.target.setHandlesArray(Integer.class.cast(index), CTHandles.class.cast(value));
        }
    }
}
