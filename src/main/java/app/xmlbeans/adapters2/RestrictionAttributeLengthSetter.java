/*
 * Adapts a restriction type to BiConsumer that replaces the child at an index with a given value,
 * kind choosing the attribute or length list.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.NumFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionAttributeLengthSetter implements BiConsumer {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionAttributeLengthSetter(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final void accept(Object index, Object value) {
        switch (this.kind) {
            case 0:
                // The value must be an Attribute here, or the cast throws ClassCastException
                // before any change is made.
                this.restriction.setAttributeArray((int) index, (Attribute) value);
                // The break keeps kind 0 from falling through into the length setter with the same
                // arguments.
                break;
            default:
                this.restriction.setLengthArray((int) index, (NumFacet) value);
        }
    }
}
