/*
 * Removes a restriction element's child at a boxed index, as a raw Consumer. Code 0 deletes the
 * maxInclusive facet at that index, and any other code deletes the totalDigits facet there.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RemoveMaxInclusiveOrTotalDigits implements Consumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public RemoveMaxInclusiveOrTotalDigits(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                target.removeMaxInclusive(index);
                return;
            // Any code but 0, negatives included, removes a totalDigits facet.
            default:
                target.removeTotalDigits(index);
                return;
        }
    }
}
