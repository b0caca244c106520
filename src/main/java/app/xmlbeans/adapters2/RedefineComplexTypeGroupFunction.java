/*
 * Presents a redefine element as an index-taking Function whose behavior kind fixes at
 * construction.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineComplexTypeGroupFunction implements Function {
    public final int kind;
    public final RedefineDocumentImpl.RedefineImpl redefine;

    public RedefineComplexTypeGroupFunction(RedefineDocumentImpl.RedefineImpl redefine, int kind) {
        this.kind = kind;
        this.redefine = redefine;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 fetches the complex type at the index; any other kind, negatives included,
        // inserts and returns a new group at that position.
        switch (this.kind) {
            case 0:
                return this.redefine.getComplexTypeArray((int) index);
            default:
                return this.redefine.insertNewGroup((int) index);
        }
    }
}
