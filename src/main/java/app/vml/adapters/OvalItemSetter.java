/*
 * Replaces the element at an index in the wrap, anchorlock or lock list of a VML oval, chosen by
 * selector 0, 1 or any other value. These are the first three lists OvalChildCounter2 counts.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.office.word.CTWrap;
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

public final class OvalItemSetter implements BiConsumer {

    public OvalItemSetter(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final void accept(final Object index, final Object value) {
        switch (this.selector) {
        case 0:
            this.target.setWrapArray(Integer.class.cast(index), CTWrap.class.cast(value));
            break;
        case 1:
            this.target.setAnchorlockArray(Integer.class.cast(index), CTAnchorLock.class.cast(value));
            break;
        default:
            this.target.setLockArray(Integer.class.cast(index), CTLock.class.cast(value));
            break;
        }
    }
}
