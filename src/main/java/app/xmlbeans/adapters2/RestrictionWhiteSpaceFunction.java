/*
 * Adapts a restriction element to Function whose fixed kind picks one of four index-based facet
 * reads or inserts.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionWhiteSpaceFunction implements Function {
    public final int kind;
    public final RestrictionDocumentImpl.RestrictionImpl restriction;

    public RestrictionWhiteSpaceFunction(RestrictionDocumentImpl.RestrictionImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the white-space facet and 2 the max-length facet at the index; kind 1
        // inserts a new max-inclusive facet; 3 and every other value insert a new min-exclusive
        // facet.
        switch (this.kind) {
            case 0:
                return this.restriction.getWhiteSpaceArray((int) index);
            case 1:
                return this.restriction.insertNewMaxInclusive((int) index);
            case 2:
                return this.restriction.getMaxLengthArray((int) index);
            default:
                return this.restriction.insertNewMinExclusive((int) index);
        }
    }
}
