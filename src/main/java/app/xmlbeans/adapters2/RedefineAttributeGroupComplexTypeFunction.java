/*
 * Adapts a redefine element to Function so an index yields a child, the fixed kind deciding which
 * accessor runs.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineAttributeGroupComplexTypeFunction implements Function {
    public final int kind;
    public final RedefineDocumentImpl.RedefineImpl redefine;

    public RedefineAttributeGroupComplexTypeFunction(RedefineDocumentImpl.RedefineImpl redefine, int kind) {
        this.kind = kind;
        this.redefine = redefine;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 returns the existing attribute group at the index; any other kind inserts a new
        // complex type there. A null index fails at the unboxing cast.
        switch (this.kind) {
            case 0:
                return this.redefine.getAttributeGroupArray((int) index);
            default:
                return this.redefine.insertNewComplexType((int) index);
        }
    }
}
