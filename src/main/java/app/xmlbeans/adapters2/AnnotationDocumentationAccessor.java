/*
 * Adapts an XMLBeans annotation element to a raw Function of a boxed position. The operation code
 * picks the behaviour: 0 reads the documentation child at that position, and any other code
 * inserts a new appinfo child there and returns it.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationDocumentationAccessor implements Function {
    public final int op;
    public final AnnotationDocumentImpl.AnnotationImpl target;

    public AnnotationDocumentationAccessor(AnnotationDocumentImpl.AnnotationImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(Object boxedIndex) {
        final int op = this.op;
        final AnnotationDocumentImpl.AnnotationImpl target = this.target;
        // The raw Function type makes this cast necessary. A null argument throws
        // NullPointerException on unboxing, and a non-Integer throws ClassCastException.
        int index = (Integer)boxedIndex;
        switch (op) {
            case 0:
                return target.getDocumentationArray(index);
            default:
                return target.insertNewAppinfo(index);
        }
    }
}
