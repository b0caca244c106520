/*
 * Counts children of a restriction element as a raw Supplier. Code 0 gives the number of
 * enumeration facets, and any other code gives the number of minInclusive facets.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SizeOfEnumerationOrMinInclusive implements Supplier {
    public final int op;
    public final RestrictionTypeImpl target;

    public SizeOfEnumerationOrMinInclusive(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object get() {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        // The int result is autoboxed because the raw Supplier returns Object, so an element with
        // no enumerations gives Integer 0.
        switch (op) {
            case 0:
                return target.sizeOfEnumerationArray();
            default:
                return target.sizeOfMinInclusiveArray();
        }
    }
}
