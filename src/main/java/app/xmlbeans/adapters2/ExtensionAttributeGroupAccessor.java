/*
 * Wraps an extension-type definition as a raw Function over a boxed position. Code 0 yields the
 * attribute-group reference at that position, and any other code inserts a new attribute child
 * there and yields that new child.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ExtensionAttributeGroupAccessor implements Function {
    public final int op;
    public final ExtensionTypeImpl target;

    public ExtensionAttributeGroupAccessor(ExtensionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final ExtensionTypeImpl target = this.target;
        // The raw Function signature makes this cast necessary, and a null input fails on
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
