/*
 * Overwrites one child of a restriction element at a boxed index, as a raw BiConsumer of index and
 * value. Code 0 writes a minExclusive facet from a Facet, and any other code writes a
 * fractionDigits facet from a NumFacet.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.NumFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SetMinExclusiveOrFractionDigitsItem implements BiConsumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public SetMinExclusiveOrFractionDigitsItem(RestrictionTypeImpl target, int op) {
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
                // Each branch has its own cast because the two setters take different value types.
                // A mismatched value fails here, before the setter runs.
                Facet facet = (Facet)value;
                target.setMinExclusiveArray(index, facet);
                return;
            default:
                NumFacet numFacet = (NumFacet)value;
                target.setFractionDigitsArray(index, numFacet);
                return;
        }
    }
}
