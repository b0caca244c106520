/*
 * Counts length facets on a restriction element as a raw Supplier. Code 0 returns the maxLength
 * count and any other code the minLength count, each boxed as an Integer.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SizeOfMaxOrMinLength implements Supplier {
    public final int op;
    public final RestrictionTypeImpl target;

    public SizeOfMaxOrMinLength(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object get() {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        // No argument is taken, so only the code picks which list is counted.
        switch (op) {
            case 0:
                return target.sizeOfMaxLengthArray();
            default:
                return target.sizeOfMinLengthArray();
        }
    }
}
