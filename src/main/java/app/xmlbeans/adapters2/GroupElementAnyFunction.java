/*
 * Turns a GroupImpl into an index-taking Function whose behavior is fixed by kind when it is
 * built.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupElementAnyFunction implements Function {
    public final int kind;
    public final GroupImpl group;

    public GroupElementAnyFunction(GroupImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 fetches the element at the index; any other kind inserts and returns a new any
        // particle at that position.
        switch (this.kind) {
            case 0:
                return this.group.getElementArray((int) index);
            default:
                return this.group.insertNewAny((int) index);
        }
    }
}
