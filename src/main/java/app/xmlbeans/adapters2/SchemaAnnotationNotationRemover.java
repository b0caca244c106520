/*
 * Adapts a schema element to Consumer that deletes the annotation or notation at the accepted
 * index, per kind.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaAnnotationNotationRemover implements Consumer {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaAnnotationNotationRemover(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final void accept(Object index) {
        switch (this.kind) {
            case 0:
                this.schema.removeAnnotation((int) index);
                // This break keeps kind 0 from falling into removeNotation and deleting a notation
                // at the same index too.
                break;
            default:
                this.schema.removeNotation((int) index);
        }
    }
}
