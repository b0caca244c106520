/*
 * Adapts a schema element to BiConsumer that replaces the annotation or notation at an index with
 * the given value, kind choosing which.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.AnnotationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.NotationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaAnnotationNotationSetter implements BiConsumer {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaAnnotationNotationSetter(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final void accept(Object index, Object value) {
        switch (this.kind) {
            case 0:
                // The value must be an AnnotationDocument.Annotation, or the cast throws
                // ClassCastException before anything is stored.
                this.schema.setAnnotationArray((int) index, (AnnotationDocument.Annotation) value);
                // Without the break, kind 0 would continue into setNotationArray with the same
                // arguments.
                break;
            default:
                this.schema.setNotationArray((int) index, (NotationDocument.Notation) value);
        }
    }
}
