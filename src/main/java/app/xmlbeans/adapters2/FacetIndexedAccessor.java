/*
 * Adapts a restriction element to a raw Function over a boxed position, with four behaviours
 * selected by the code. Code 0 reads a minExclusive facet, 1 inserts a maxLength facet, 2 reads a
 * fractionDigits facet, and any other code inserts a minLength facet.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class FacetIndexedAccessor implements Function {
    public final int op;
    public final RestrictionTypeImpl target;

    public FacetIndexedAccessor(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        switch (op) {
            // Codes 0 and 2 only read, while 1 and the default add a child to the restriction.
            case 0:
                return target.getMinExclusiveArray(index);
            case 1:
                return target.insertNewMaxLength(index);
            case 2:
                return target.getFractionDigitsArray(index);
            default:
                return target.insertNewMinLength(index);
        }
    }
}
