/*
 * Adapts a restriction type to Supplier reporting how many attribute or length children it holds,
 * chosen by kind.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionAttributeLengthSizeSupplier implements Supplier {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionAttributeLengthSizeSupplier(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object get() {
        // The int count is autoboxed to Integer for the Object return; kind 0 counts attributes,
        // any other kind counts length facets.
        switch (this.kind) {
            case 0:
                return this.restriction.sizeOfAttributeArray();
            default:
                return this.restriction.sizeOfLengthArray();
        }
    }
}
