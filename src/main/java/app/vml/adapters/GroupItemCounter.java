/*
 * Counts the children of one list on a VML group element, picked by a fixed selector, and boxes
 * the int result. GroupItemRemover uses the same selector order.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class GroupItemCounter implements Supplier {

    public GroupItemCounter(final CTGroupImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTGroupImpl target;

    @Override
    public final Object get() {
        // Selector 4, and any value outside 0 to 3, skips every case and counts curves.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfHandlesArray();
        case 1:
            return this.target.sizeOfDiagramArray();
        case 2:
            return this.target.sizeOfSkewArray();
        case 3:
            return this.target.sizeOfArcArray();
        }
        return this.target.sizeOfCurveArray();
    }
}
