/*
 * Adapts a restriction type to Function offering four index-based reads and inserts, with kind
 * fixed per instance selecting one.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionEnumerationMinExclusiveFunction implements Function {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionEnumerationMinExclusiveFunction(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the enumeration at the index and 2 the min-inclusive facet; kind 1 inserts
        // a new min-exclusive facet; 3 and all other values insert a new fraction-digits facet.
        // The index must be an Integer.
        switch (this.kind) {
            case 0:
                return this.restriction.getEnumerationArray((int) index);
            case 1:
                return this.restriction.insertNewMinExclusive((int) index);
            case 2:
                return this.restriction.getMinInclusiveArray((int) index);
            default:
                return this.restriction.insertNewFractionDigits((int) index);
        }
    }
}
