/*
 * Removes a restriction element's child at a boxed index, as a raw Consumer whose code is fixed at
 * construction. Code 0 deletes the minExclusive facet at that index, and any other code deletes
 * the fractionDigits facet there.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RemoveMinExclusiveOrFractionDigits implements Consumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public RemoveMinExclusiveOrFractionDigits(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        // A null input throws NullPointerException here, before any removal.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                target.removeMinExclusive(index);
                return;
            default:
                target.removeFractionDigits(index);
                return;
        }
    }
}
