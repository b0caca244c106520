/*
 * Lets a caller treat a complex-type definition as a raw Function over a boxed position. Code 0
 * fetches the attribute-group reference stored there, and any other code inserts a new attribute
 * child at that position and returns it.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

public final class ComplexTypeAttributeGroupAccessor implements Function {
    public final int op;
    public final ComplexTypeImpl target;

    public ComplexTypeAttributeGroupAccessor(ComplexTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final ComplexTypeImpl target = this.target;
        // Unboxing here throws NullPointerException on a null argument.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                return target.getAttributeGroupArray(index);
            default:
                return target.insertNewAttribute(index);
        }
    }
}
