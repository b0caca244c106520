/*
 * Wraps a redefine element as a Function from an index to one of its children, with kind fixed per
 * instance choosing the accessor.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineAnnotationSimpleTypeFunction implements Function {
    public final int kind;
    public final RedefineDocumentImpl.RedefineImpl redefine;

    public RedefineAnnotationSimpleTypeFunction(RedefineDocumentImpl.RedefineImpl redefine, int kind) {
        this.kind = kind;
        this.redefine = redefine;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the annotation at the index; any other kind inserts a new simple type
        // there. The argument must be an Integer, since the cast unboxes it.
        switch (this.kind) {
            case 0:
                return this.redefine.getAnnotationArray((int) index);
            default:
                return this.redefine.insertNewSimpleType((int) index);
        }
    }
}
