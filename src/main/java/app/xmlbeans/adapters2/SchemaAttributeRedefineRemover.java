/*
 * Adapts a schema element to Consumer that removes the top-level attribute or redefine at an
 * index, as kind selects.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaAttributeRedefineRemover implements Consumer {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaAttributeRedefineRemover(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final void accept(Object index) {
        switch (this.kind) {
            case 0:
                this.schema.removeAttribute((int) index);
                // The break keeps kind 0 from also removing the redefine at the same index.
                break;
            default:
                this.schema.removeRedefine((int) index);
        }
    }
}
