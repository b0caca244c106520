/*
 * Adapts a schema element to BiConsumer that overwrites the top-level attribute or redefine at an
 * index, kind choosing the list.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.RedefineDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelAttribute;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaAttributeRedefineSetter implements BiConsumer {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaAttributeRedefineSetter(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final void accept(Object index, Object value) {
        switch (this.kind) {
            case 0:
                // The value must be a TopLevelAttribute here; any other type throws
                // ClassCastException at the cast.
                this.schema.setAttributeArray((int) index, (TopLevelAttribute) value);
                // Without the break, kind 0 would fall through and also call setRedefineArray.
                break;
            default:
                this.schema.setRedefineArray((int) index, (RedefineDocument.Redefine) value);
        }
    }
}
