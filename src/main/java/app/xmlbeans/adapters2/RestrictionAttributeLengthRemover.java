/*
 * Adapts a restriction type to Consumer so that accepting an index deletes one child, an attribute
 * or a length facet by kind.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionAttributeLengthRemover implements Consumer {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionAttributeLengthRemover(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final void accept(Object index) {
        switch (this.kind) {
            case 0:
                this.restriction.removeAttribute((int) index);
                // Without this break, kind 0 would fall through and also remove the length facet
                // at the same index.
                break;
            default:
                // Any kind other than 0 removes a length entry.
                this.restriction.removeLength((int) index);
        }
    }
}
