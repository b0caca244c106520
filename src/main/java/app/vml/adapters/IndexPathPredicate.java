package app.vml.adapters;

import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

/**
 * Replaces the group child at an index with a given element. Selector 0 writes an anchor lock;
 * anything else writes a shadow.
 */
public final class IndexPathPredicate implements BiConsumer {  // Setter bridge for shape group
    public final int selector;
    public final CTGroupImpl target;

    public IndexPathPredicate(  // Construct a setter bridge
            final CTGroupImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        // A null index fails here, before any branch runs.
        final int value0 = (Integer) arg0;
        // This cast checks nothing. The branch cast throws ClassCastException for a wrong element
        // type.
        final Object value1 = (Object) arg1;

        switch (this.selector) {  // Pick the CTGroupImpl operation from the selector
            case 0:
                this.target.setAnchorlockArray(value0, (CTAnchorLock) value1);  // Store the new anchor lock
                return;
            default:
                this.target.setShadowArray(value0, (CTShadow) value1);  // Store the new shadow
                return;
        }
    }
}
