/*
 * Replaces one child of a restriction element at a boxed index, as a raw BiConsumer of index and
 * value. Code 0 writes a whiteSpace facet from a WhiteSpace value, and any other code writes a
 * pattern facet from a Pattern value.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.PatternDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.WhiteSpaceDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class SetWhiteSpaceOrPatternArray implements BiConsumer {
    public final int op;
    public final RestrictionTypeImpl target;

    public SetWhiteSpaceOrPatternArray(RestrictionTypeImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(Object boxedIndex, Object value) {
        final int op = this.op;
        final RestrictionTypeImpl target = this.target;
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                // Both value types are nested in their document classes. A value meant for the
                // other branch throws ClassCastException here rather than reaching the setter.
                WhiteSpaceDocument.WhiteSpace whiteSpace = (WhiteSpaceDocument.WhiteSpace)value;
                target.setWhiteSpaceArray(index, whiteSpace);
                return;
            default:
                PatternDocument.Pattern pattern = (PatternDocument.Pattern)value;
                target.setPatternArray(index, pattern);
                return;
        }
    }
}
