/*
 * Returns how many children of one list a VML group element holds, boxed as an Integer, with the
 * list picked by the selector set at construction.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class GroupChildCounter2 implements Supplier {

    public GroupChildCounter2(final CTGroupImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTGroupImpl target;

    @Override
    public final Object get() {
        // Only selectors 0 to 3 return inside the switch, so any other value, for example 4 or -7,
        // falls through to the shadow count.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfBorderbottomArray();
        case 1:
            return this.target.sizeOfAnchorlockArray();
        case 2:
            return this.target.sizeOfPolylineArray();
        case 3:
            return this.target.sizeOfClippathArray();
        }
        return this.target.sizeOfShadowArray();
    }
}
