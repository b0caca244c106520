/*
 * Presents a RealGroupImpl as a Function over indexes; kind, final after construction, selects
 * read or insert.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final class RealGroupChoiceSequenceFunction implements Function {
    public final int kind;
    public final RealGroupImpl realGroup;

    public RealGroupChoiceSequenceFunction(RealGroupImpl realGroup, int kind) {
        this.kind = kind;
        this.realGroup = realGroup;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 returns the choice stored at the index; any other value inserts a new sequence at
        // that index. The argument must be an Integer for the cast to unbox.
        switch (this.kind) {
            case 0:
                return this.realGroup.getChoiceArray((int) index);
            default:
                return this.realGroup.insertNewSequence((int) index);
        }
    }
}
