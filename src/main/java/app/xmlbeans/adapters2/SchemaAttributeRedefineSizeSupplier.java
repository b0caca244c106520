/*
 * Adapts a schema element to Supplier that reports how many top-level attributes or redefines it
 * holds, per kind.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaAttributeRedefineSizeSupplier implements Supplier {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaAttributeRedefineSizeSupplier(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final Object get() {
        // Kind 0 counts attributes and any other kind counts redefines; the int is autoboxed to
        // Integer.
        switch (this.kind) {
            case 0:
                return this.schema.sizeOfAttributeArray();
            default:
                return this.schema.sizeOfRedefineArray();
        }
    }
}
