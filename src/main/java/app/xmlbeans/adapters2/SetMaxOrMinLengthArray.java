/*
 * Sets a length facet on a restriction element at a boxed index, as a raw BiConsumer of index and
 * value. Code 0 writes the maxLength facet and any other code writes the minLength facet, both
 * from a NumFacet value.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.NumFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SetMaxOrMinLengthArray implements BiConsumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public SetMaxOrMinLengthArray(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex, Object value) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        // The cast comes before the switch because both branches take a NumFacet, so a wrong value
        // type fails whatever the code.
        NumFacet facet = (NumFacet)value;
        switch (op) {
            case 0:
                target.setMaxLengthArray(index, facet);
                return;
            default:
                target.setMinLengthArray(index, facet);
                return;
        }
    }
}
