/*
 * Counts children of a restriction element as a raw Supplier. Code 0 reports how many
 * attribute-group references it holds, and any other code reports how many maxExclusive facets it
 * holds.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SizeOfAttributeGroupOrMaxExclusive implements Supplier {
    public final int op;
    public final RestrictionTypeImpl target;

    public SizeOfAttributeGroupOrMaxExclusive(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object get() {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        switch (op) {
            // The int count is autoboxed, so an element with two references yields Integer 2.
            case 0:
                return target.sizeOfAttributeGroupArray();
            default:
                return target.sizeOfMaxExclusiveArray();
        }
    }
}
