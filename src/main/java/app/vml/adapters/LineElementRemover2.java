package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed line child. Selectors match LineChildCountSupplier2, so both work on the
 * same child kind.
 */
public final class LineElementRemover2 implements Consumer {  // Element remover bridge for vector line
    public final int selector;
    public final CTLineImpl target;

    public LineElementRemover2(  // Construct a remover bridge
            final CTLineImpl arg0,
            final int arg1
    ) {
        this.selector = arg1;
        this.target = arg0;
    }

    @Override
    public final void accept(Object arg0) {
        // Unboxed before the switch, so a null argument fails for every selector.
        final int value0 = (Integer) arg0;

        // Anything other than 0 to 2 removes a callout.
        switch (this.selector) {  // Pick the CTLineImpl operation from the selector
            case 0:
                this.target.removeBorderright(value0);  // Remove the borderright at the given index
                return;
            case 1:
                this.target.removeClippath(value0);  // Remove the clippath at the given index
                return;
            case 2:
                this.target.removeTextpath(value0);  // Remove the textpath at the given index
                return;
            default:
                this.target.removeCallout(value0);  // Remove the callout at the given index
                return;
        }
    }
}
