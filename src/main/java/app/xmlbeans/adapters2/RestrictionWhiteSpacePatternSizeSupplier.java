/*
 * Adapts a restriction type to Supplier giving the number of white-space or pattern facets, as
 * kind selects.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionWhiteSpacePatternSizeSupplier implements Supplier {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionWhiteSpacePatternSizeSupplier(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object get() {
        // Kind 0 counts white-space facets; any other kind counts patterns. The int is autoboxed
        // for the Object return.
        switch (this.kind) {
            case 0:
                return this.restriction.sizeOfWhiteSpaceArray();
            default:
                return this.restriction.sizeOfPatternArray();
        }
    }
}
