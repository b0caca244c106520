/*
 * Adapts a schema element to Function with four index-based accessors, the kind given at
 * construction choosing one.
 */
package app.xmlbeans.adapters2;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaComplexTypeGroupFunction implements Function {
    public final int kind;
    public final SchemaDocumentImpl.SchemaImpl schema;

    public SchemaComplexTypeGroupFunction(SchemaDocumentImpl.SchemaImpl schema, int kind) {
        this.kind = kind;
        this.schema = schema;
    }

    @Override
    public final Object apply(Object index) {
        // Kind 0 reads the complex type and 2 the attribute group at the index; kind 1 inserts a
        // new group; 3 and any other value insert a new import.
        switch (this.kind) {
            case 0:
                return this.schema.getComplexTypeArray((int) index);
            case 1:
                return this.schema.insertNewGroup((int) index);
            case 2:
                return this.schema.getAttributeGroupArray((int) index);
            default:
                return this.schema.insertNewImport((int) index);
        }
    }
}
