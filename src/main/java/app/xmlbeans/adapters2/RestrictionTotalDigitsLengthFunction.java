/*
 * Adapts a restriction element to Function mapping an index to a facet, with one of four accessors
 * fixed by kind.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionTotalDigitsLengthFunction implements Function {
    public final int kind;
    public final RestrictionDocumentImpl.RestrictionImpl restriction;

    public RestrictionTotalDigitsLengthFunction(RestrictionDocumentImpl.RestrictionImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the total-digits facet and 2 the max-exclusive facet at the index; kind 1
        // inserts a new length facet; 3 and any other value insert a new min-length facet. Null or
        // non-Integer indexes fail at the cast.
        switch (this.kind) {
            case 0:
                return this.restriction.getTotalDigitsArray((int) index);
            case 1:
                return this.restriction.insertNewLength((int) index);
            case 2:
                return this.restriction.getMaxExclusiveArray((int) index);
            default:
                return this.restriction.insertNewMinLength((int) index);
        }
    }
}
