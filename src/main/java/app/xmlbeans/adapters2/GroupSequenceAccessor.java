/*
 * Wraps a model-group element as a raw Function over a boxed position. Code 0 returns the nested
 * group reference at that position, and any other code inserts a new sequence child there and
 * returns it.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupSequenceAccessor implements Function {
    public final int op;
    public final GroupImpl target;

    public GroupSequenceAccessor(GroupImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final GroupImpl target = this.target;
        // A null input throws NullPointerException on unboxing.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                return target.getGroupArray(index);
            default:
                return target.insertNewSequence(index);
        }
    }
}
