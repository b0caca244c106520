/*
 * Adapts a restriction type to Function where kind, fixed at construction, selects one of four
 * facet accessors keyed by index.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionFacetFunction implements Function {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionFacetFunction(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object apply(Object index) {
        // Kinds 0 and 2 insert a new white-space or pattern facet at the index; kind 1 reads the
        // max-inclusive facet; 3 and any other value read the total-digits facet.
        switch (this.kind) {
            case 0:
                return this.restriction.insertNewWhiteSpace((int) index);
            case 1:
                return this.restriction.getMaxInclusiveArray((int) index);
            case 2:
                return this.restriction.insertNewPattern((int) index);
            default:
                return this.restriction.getTotalDigitsArray((int) index);
        }
    }
}
