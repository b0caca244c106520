/*
 * Adapts a restriction element to a raw Function over a boxed position, with the code fixed at
 * construction. Code 0 reads a maxLength facet, 1 inserts an attribute-group reference, 2 reads a
 * minLength facet, and any other code inserts a maxExclusive facet.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class MaxLengthGroupMinLengthAccessor implements Function {
    public final int op;
    public final RestrictionTypeImpl target;

    public MaxLengthGroupMinLengthAccessor(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                return target.getMaxLengthArray(index);
            case 1:
                return target.insertNewAttributeGroup(index);
            case 2:
                return target.getMinLengthArray(index);
            // Every code outside 0 to 2 lands here and adds a child.
            default:
                return target.insertNewMaxExclusive(index);
        }
    }
}
