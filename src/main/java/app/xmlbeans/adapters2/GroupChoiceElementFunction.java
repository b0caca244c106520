/*
 * Exposes a GroupImpl as a Function keyed by index; kind, set once, decides whether apply reads or
 * inserts.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupChoiceElementFunction implements Function {
    public final int kind;
    public final GroupImpl group;

    public GroupChoiceElementFunction(GroupImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 returns the existing choice at the index; any other kind, including negatives,
        // inserts a new element there.
        switch (this.kind) {
            case 0:
                return this.group.getChoiceArray((int) index);
            default:
                return this.group.insertNewElement((int) index);
        }
    }
}
