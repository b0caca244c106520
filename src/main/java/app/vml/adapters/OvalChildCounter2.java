/*
 * Gives the boxed size of the wrap, anchorlock, lock or borderright list of a VML oval, chosen by
 * selector 0, 1, 2 or any other value. OvalChildRemover3, and the reads in OvalItemAccessor,
 * follow the same order.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

public final class OvalChildCounter2 implements Supplier {

    public OvalChildCounter2(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final Object get() {
        // Values above 2 or below 0 all fall through to the borderright count.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfWrapArray();
        case 1:
            return this.target.sizeOfAnchorlockArray();
        case 2:
            return this.target.sizeOfLockArray();
        }
        return this.target.sizeOfBorderrightArray();
    }
}
