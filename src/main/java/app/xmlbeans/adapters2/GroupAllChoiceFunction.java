/*
 * Wraps a GroupImpl as a Function from an index to a child, with kind fixed at construction
 * choosing the accessor.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupAllChoiceFunction implements Function {
    public final int kind;
    public final GroupImpl group;

    public GroupAllChoiceFunction(GroupImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads an existing all entry at the index; every other value inserts a new choice
        // there and returns it.
        switch (this.kind) {
            case 0:
                return this.group.getAllArray((int) index);
            default:
                return this.group.insertNewChoice((int) index);
        }
    }
}
