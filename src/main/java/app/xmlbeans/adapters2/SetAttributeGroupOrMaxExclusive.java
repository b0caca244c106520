/*
 * Replaces one child of a restriction element at a boxed index, as a raw BiConsumer of index and
 * value. Code 0 stores an attribute-group reference at that index, and any other code stores a
 * maxExclusive Facet there.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SetAttributeGroupOrMaxExclusive implements BiConsumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public SetAttributeGroupOrMaxExclusive(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex, Object value) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                // The value must match this branch's type, so a value that is not an
                // AttributeGroupRef throws ClassCastException here, before the setter runs.
                AttributeGroupRef attributeGroupRef = (AttributeGroupRef)value;
                target.setAttributeGroupArray(index, attributeGroupRef);
                return;
            default:
                Facet facet = (Facet)value;
                target.setMaxExclusiveArray(index, facet);
                return;
        }
    }
}
