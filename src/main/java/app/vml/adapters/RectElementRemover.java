package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed rectangle child whose kind is fixed by the selector.
 */
public final class RectElementRemover implements Consumer {  // Element remover bridge for rectangle
    public final int selector;
    public final CTRectImpl target;

    public RectElementRemover(  // Construct a remover bridge
            final CTRectImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0) {
        // Unboxed before the switch, so a null or non-Integer argument fails for every selector
        // and nothing is removed.
        final int value0 = (Integer) arg0;

        switch (this.selector) {  // Pick the CTRectImpl operation from the selector
            case 0:
                this.target.removeExtrusion(value0);  // Remove the extrusion at the given index
                return;
            case 1:
                this.target.removeClientData(value0);  // Remove the client data at the given index
                return;
            default:
                this.target.removeHandles(value0);  // Remove the handles at the given index
                return;
        }
    }
}
