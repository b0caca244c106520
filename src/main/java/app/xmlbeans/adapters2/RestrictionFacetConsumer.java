/*
 * Adapts a restriction type to Consumer that deletes a child facet at an index, kind choosing
 * white-space or pattern.
 */
package app.xmlbeans.adapters2;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionTypeImpl;

public final class RestrictionFacetConsumer implements Consumer {
    public final int kind;
    public final RestrictionTypeImpl restriction;

    public RestrictionFacetConsumer(RestrictionTypeImpl restriction, int kind) {
        this.kind = kind;
        this.restriction = restriction;
    }

    @Override
    public final void accept(Object index) {
        switch (this.kind) {
            case 0:
                this.restriction.removeWhiteSpace((int) index);
                // Breaking here stops kind 0 from falling into removePattern and deleting a second
                // facet at the same index.
                break;
            default:
                this.restriction.removePattern((int) index);
        }
    }
}
