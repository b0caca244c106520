/*
 * Deletes one child of a restriction element by position, as a raw Consumer of a boxed index. Code
 * 0 removes the attribute-group reference at that index, and any other code removes the
 * maxExclusive facet there; nothing is returned.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RemoveAttributeGroupOrMaxExclusive implements Consumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public RemoveAttributeGroupOrMaxExclusive(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        // A null index fails here on unboxing, before anything is removed.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                target.removeAttributeGroup(index);
                return;
            default:
                target.removeMaxExclusive(index);
                return;
        }
    }
}
