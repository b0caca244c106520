/*
 * Turns a restriction element into a raw Function of a boxed position, with four behaviours chosen
 * by the code set at construction. Code 0 reads an attribute-group reference, 1 inserts a
 * maxInclusive facet, 2 reads a maxExclusive facet, and any other code inserts a totalDigits
 * facet.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class AttributeGroupMaxExclusiveAccessor implements Function {
    public final int op;
    public final RestrictionTypeImpl target;

    public AttributeGroupMaxExclusiveAccessor(RestrictionTypeImpl target, int op) {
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
                return target.getAttributeGroupArray(index);
            case 1:
                return target.insertNewMaxInclusive(index);
            case 2:
                return target.getMaxExclusiveArray(index);
            // Every code outside 0 to 2, negatives included, lands here, so a caller passing 7
            // also gets a totalDigits insert.
            default:
                return target.insertNewTotalDigits(index);
        }
    }
}
