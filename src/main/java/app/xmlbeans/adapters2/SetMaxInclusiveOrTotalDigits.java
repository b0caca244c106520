/*
 * Overwrites a restriction element's child at a boxed index, as a raw BiConsumer of index and
 * value. Code 0 sets the maxInclusive facet from a Facet value, and any other code sets the
 * totalDigits child from a TotalDigits value.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.TotalDigitsDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SetMaxInclusiveOrTotalDigits implements BiConsumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public SetMaxInclusiveOrTotalDigits(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex, Object value) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                Facet facet = (Facet)value;
                target.setMaxInclusiveArray(index, facet);
                return;
            default:
                // A value of the wrong type for the chosen code throws ClassCastException here,
                // before the element is changed.
                TotalDigitsDocument.TotalDigits totalDigits = (TotalDigitsDocument.TotalDigits)value;
                target.setTotalDigitsArray(index, totalDigits);
                return;
        }
    }
}
