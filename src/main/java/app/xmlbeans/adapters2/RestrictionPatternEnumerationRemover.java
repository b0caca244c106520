/*
 * Adapts a restriction element to Consumer that removes the pattern or enumeration at a given
 * index, as kind selects.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionPatternEnumerationRemover implements Consumer {
    public final int kind;
    public final RestrictionDocumentImpl.RestrictionImpl restriction;

    public RestrictionPatternEnumerationRemover(RestrictionDocumentImpl.RestrictionImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final void accept(Object index) {
        switch (this.kind) {
            case 0:
                this.restriction.removePattern((int) index);
                // Without this break, kind 0 would also remove the enumeration at the same index.
                break;
            default:
                // Every kind other than 0 lands here and removes an enumeration.
                this.restriction.removeEnumeration((int) index);
        }
    }
}
