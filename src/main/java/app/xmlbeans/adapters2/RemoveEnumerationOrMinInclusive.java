/*
 * Removes one child from a restriction element by position, as a raw Consumer of a boxed index.
 * Code 0 deletes the enumeration facet at that index, and every other code deletes the
 * minInclusive facet at it.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RemoveEnumerationOrMinInclusive implements Consumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public RemoveEnumerationOrMinInclusive(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        // Unboxing fails on a null argument before the target is touched.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                target.removeEnumeration(index);
                return;
            default:
                target.removeMinInclusive(index);
                return;
        }
    }
}
