/*
 * Returns the boxed count of the skew, borderleft or lock children of a VML line, chosen by
 * selector 0, 1 or any other value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

public final class LineItemCounter implements Supplier {

    public LineItemCounter(final CTLineImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTLineImpl target;

    @Override
    public final Object get() {
        // There is no default label, so any value other than 0 or 1 reaches the lock count after
        // the switch.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfSkewArray();
        case 1:
            return this.target.sizeOfBorderleftArray();
        }
        return this.target.sizeOfLockArray();
    }
}
