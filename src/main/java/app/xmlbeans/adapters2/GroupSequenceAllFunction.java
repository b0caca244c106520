/*
 * Adapts a GroupImpl to Function, mapping an Integer index to a child chosen by the final kind
 * field.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupSequenceAllFunction implements Function {
    public final int kind;
    public final GroupImpl group;

    public GroupSequenceAllFunction(GroupImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 returns the existing sequence at the index; every other kind creates a new all
        // entry at that position.
        switch (this.kind) {
            case 0:
                return this.group.getSequenceArray((int) index);
            default:
                return this.group.insertNewAll((int) index);
        }
    }
}
