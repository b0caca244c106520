/*
 * Exposes an XMLBeans attribute-group element as a raw Function over a boxed position. Code 0
 * returns the nested attribute-group reference at that position, and every other code inserts a
 * new attribute child there and returns it.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupAccessor implements Function {
    public final int op;
    public final AttributeGroupImpl target;

    public AttributeGroupAccessor(AttributeGroupImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final AttributeGroupImpl target = this.target;
        // The raw Function type forces this cast, and a null input throws NullPointerException on
        // unboxing.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                return target.getAttributeGroupArray(index);
            default:
                return target.insertNewAttribute(index);
        }
    }
}
