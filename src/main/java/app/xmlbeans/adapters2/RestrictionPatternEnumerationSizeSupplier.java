/*
 * Adapts a restriction element to Supplier of a child count, kind choosing between the pattern and
 * enumeration lists.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionPatternEnumerationSizeSupplier implements Supplier {
    public final int kind;
    public final RestrictionDocumentImpl.RestrictionImpl restriction;

    public RestrictionPatternEnumerationSizeSupplier(RestrictionDocumentImpl.RestrictionImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object get() {
        // Sizes come back autoboxed as Integer; kind 0 counts patterns, and any other value,
        // negatives included, counts enumerations.
        switch (this.kind) {
            case 0:
                return this.restriction.sizeOfPatternArray();
            default:
                return this.restriction.sizeOfEnumerationArray();
        }
    }
}
