/*
 * Adapts a RealGroupImpl to Function so callers pass an index and get back a child, with kind
 * fixed per instance.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final class RealGroupAllChoiceFunction implements Function {
    public final int kind;
    public final RealGroupImpl realGroup;

    public RealGroupAllChoiceFunction(RealGroupImpl realGroup, int kind) {
        this.kind = kind;
        this.realGroup = realGroup;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the all entry at the index; any other kind inserts a new choice there and
        // returns it.
        switch (this.kind) {
            case 0:
                return this.realGroup.getAllArray((int) index);
            default:
                return this.realGroup.insertNewChoice((int) index);
        }
    }
}
