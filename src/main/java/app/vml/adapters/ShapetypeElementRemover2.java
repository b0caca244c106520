package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed shapetype child. For the same selector, the kind matches what
 * ShapetypeSizeSupplier counts.
 */
public final class ShapetypeElementRemover2 implements Consumer {  // Element remover bridge for shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeElementRemover2(  // Construct a remover bridge
            final CTShapetypeImpl target,  // Target CTShapetypeImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Selectors other than 0 and 1 remove image data.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // A null index fails on unboxing before anything is removed.
                this.target.removeClippath((Integer) value);  // Remove the element at the given index from the shape type
                return;
            case 1:
                this.target.removeBorderbottom((Integer) value);  // Remove the element at the given index from the shape type
                return;
            default:
                this.target.removeImagedata((Integer) value);  // Remove the element at the given index from the shape type
                return;
        }
    }
}
