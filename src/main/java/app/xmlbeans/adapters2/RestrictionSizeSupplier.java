/*
 * Adapts a restriction type to Supplier returning how many max-inclusive or total-digits facets it
 * holds, per kind.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionSizeSupplier implements Supplier {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionSizeSupplier(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final Object get() {
        // Kind 0 counts max-inclusive facets and any other value total-digits facets; the int
        // result is boxed to Integer.
        switch (this.kind) {
            case 0:
                return this.restriction.sizeOfMaxInclusiveArray();
            default:
                return this.restriction.sizeOfTotalDigitsArray();
        }
    }
}
