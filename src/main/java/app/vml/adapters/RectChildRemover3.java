package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed rectangle child. Selectors match RectChildCountSupplier3 kind for kind.
 */
public final class RectChildRemover3 implements Consumer {  // Child remover bridge for rectangle
    public final int selector;
    public final CTRectImpl target;

    public RectChildRemover3(  // Construct a child remover bridge
            final CTRectImpl target,  // Target CTRectImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Selectors other than 0 and 1 remove a fill.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // A null index fails on unboxing before the rectangle changes.
                this.target.removeClippath((Integer) value);  // Remove the child at the given index from the rectangle element
                return;
            case 1:
                this.target.removeBorderright((Integer) value);  // Remove the child at the given index from the rectangle element
                return;
            default:
                this.target.removeFill((Integer) value);  // Remove the child at the given index from the rectangle element
                return;
        }
    }
}
