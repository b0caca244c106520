/*
 * Adapts a restriction type to Function with four index-based operations, kind choosing which one
 * every apply call runs.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionAttributeFunction implements Function {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionAttributeFunction(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object apply(Object index) {
        // Kinds 0 and 2 read the attribute or length entry at the index; kind 1 inserts a new
        // enumeration; 3 and any other value, negatives included, insert a new min-inclusive
        // facet.
        switch (this.kind) {
            case 0:
                return this.restriction.getAttributeArray((int) index);
            case 1:
                return this.restriction.insertNewEnumeration((int) index);
            case 2:
                return this.restriction.getLengthArray((int) index);
            default:
                return this.restriction.insertNewMinInclusive((int) index);
        }
    }
}
