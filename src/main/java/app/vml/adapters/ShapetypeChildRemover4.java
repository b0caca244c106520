package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed shapetype child. The kinds are the ones ShapetypeChildAccessor2 reads at
 * selectors 0, 2 and 4.
 */
public final class ShapetypeChildRemover4 implements Consumer {  // Child remover bridge for VML shapetype
    public final int selector;
    public final CTShapetypeImpl target;

    public ShapetypeChildRemover4(  // Construct a child remover bridge for shapetype
            final CTShapetypeImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Selectors other than 0 and 1 remove a signatureline.
        switch (this.selector) {  // Pick the CTShapetypeImpl removal from the selector
            case 0:
                this.target.removeHandles((Integer) value);  // Remove the handles at the given index
                return;
            case 1:
                this.target.removeTextdata((Integer) value);  // Remove the textdata at the given index
                return;
            default:
                this.target.removeSignatureline((Integer) value);  // Remove the signatureline at the given index
                return;
        }
    }
}
