package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed round rectangle child. Selectors match RoundRectSizeSupplier kind for kind.
 */
public final class RoundRectElementRemover2 implements Consumer {  // Element remover bridge for round rectangle
    public final int selector;
    public final CTRoundRectImpl target;

    public RoundRectElementRemover2(  // Construct a remover bridge
            final CTRoundRectImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0) {
        // Unboxing happens before the switch, so a null argument fails without removing anything.
        final int value0 = (Integer) arg0;

        switch (this.selector) {  // Pick the CTRoundRectImpl operation from the selector
            case 0:
                this.target.removeFormulas(value0);  // Remove the formulas at the given index
                return;
            case 1:
                this.target.removeSkew(value0);  // Remove the skew at the given index
                return;
            case 2:
                this.target.removeTextpath(value0);  // Remove the textpath at the given index
                return;
            // Selectors outside 0 to 2 remove a fill.
            default:
                this.target.removeFill(value0);  // Remove the fill at the given index
                return;
        }
    }
}
