/*
 * Deletes a length facet from a restriction element by position, as a raw Consumer of a boxed
 * index. Code 0 removes the maxLength facet at that index, and any other code removes the
 * minLength facet there.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RemoveMaxOrMinLength implements Consumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public RemoveMaxOrMinLength(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        // A non-Integer argument throws ClassCastException here and leaves the element unchanged.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                target.removeMaxLength(index);
                return;
            default:
                target.removeMinLength(index);
                return;
        }
    }
}
