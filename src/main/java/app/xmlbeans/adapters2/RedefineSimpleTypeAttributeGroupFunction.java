/*
 * Wraps a redefine element as a Function over indexes; kind, set once, picks whether apply reads
 * or inserts.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineSimpleTypeAttributeGroupFunction implements Function {
    public final int kind;
    public final RedefineDocumentImpl.RedefineImpl redefine;

    public RedefineSimpleTypeAttributeGroupFunction(RedefineDocumentImpl.RedefineImpl redefine, int kind) {
        this.kind = kind;
        this.redefine = redefine;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 returns the simple type at the index; every other kind inserts a new attribute
        // group there. The Object argument must box an int for the cast to succeed.
        switch (this.kind) {
            case 0:
                return this.redefine.getSimpleTypeArray((int) index);
            default:
                return this.redefine.insertNewAttributeGroup((int) index);
        }
    }
}
