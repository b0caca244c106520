/*
 * Adapts a restriction element to BiConsumer that overwrites the pattern or enumeration at an
 * index with the given value, kind choosing which list.
 */
package app.xmlbeans.adapters2;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.NoFixedFacet;
import org.apache.xmlbeans.impl.xb.xsdschema.PatternDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;

public final class RestrictionPatternEnumerationSetter implements BiConsumer {
    public final int kind;
    public final RestrictionDocumentImpl.RestrictionImpl restriction;

    public RestrictionPatternEnumerationSetter(RestrictionDocumentImpl.RestrictionImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final void accept(Object index, Object value) {
        switch (this.kind) {
            case 0:
                // The value must be a PatternDocument.Pattern; another type throws
                // ClassCastException before the setter runs.
                this.restriction.setPatternArray((int) index, (PatternDocument.Pattern) value);
                // Without the break, kind 0 would fall through and also try to store the same
                // value as an enumeration.
                break;
            default:
                this.restriction.setEnumerationArray((int) index, (NoFixedFacet) value);
        }
    }
}
