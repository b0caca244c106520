/*
 * Adapts a schema element to Function with three index-based accessors, kind fixing which one
 * apply uses.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaAnnotationSimpleTypeNotationFunction implements Function {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaAnnotationSimpleTypeNotationFunction(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the annotation at the index; kind 1 inserts a new simple type there; 2 and
        // any other value read the notation. The index must box an int.
        switch (this.kind) {
            case 0:
                return this.schema.getAnnotationArray((int) index);
            case 1:
                return this.schema.insertNewSimpleType((int) index);
            default:
                return this.schema.getNotationArray((int) index);
        }
    }
}
