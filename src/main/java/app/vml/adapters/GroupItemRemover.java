/*
 * Removes the element at an index from the handles, diagram, skew, arc or curve list of a VML
 * group element, in the same selector order that GroupItemCounter uses.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

public final class GroupItemRemover implements Consumer {

    /**
     * Neither argument is checked here; a null target first fails with NullPointerException when
     * accept runs.
     */
    public GroupItemRemover(final CTGroupImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTGroupImpl target;

    @Override
    public final void accept(final Object value) {
        // Any selector other than 0 to 3 removes from the curve list.
        switch (this.selector) {
        case 0:
            this.target.removeHandles(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeDiagram(Integer.class.cast(value));
            break;
        case 2:
            this.target.removeSkew(Integer.class.cast(value));
            break;
        case 3:
            this.target.removeArc(Integer.class.cast(value));
            break;
        default:
            this.target.removeCurve(Integer.class.cast(value));
            break;
        }
    }
}
