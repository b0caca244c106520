/*
 * Presents an element declaration as a raw Function over a boxed position. Code 0 returns the key
 * constraint at that position, and any other code inserts a new keyref constraint there and
 * returns it.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementKeyAccessor implements Function {
    public final int op;
    public final ElementImpl target;

    public ElementKeyAccessor(ElementImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final ElementImpl target = this.target;
        // A non-Integer argument throws ClassCastException here.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                return target.getKeyArray(index);
            default:
                return target.insertNewKeyref(index);
        }
    }
}
