package app.vml.adapters;

import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

/**
 * Forwards an (index, element) pair to one indexed setter of the round rectangle. The selector
 * fixes which setter for the life of the object.
 */
public final class RoundRectArraySetter2 implements BiConsumer {  // Setter bridge for round rectangle
    public final int selector;
    public final CTRoundRectImpl target;

    public RoundRectArraySetter2(  // Construct a setter bridge
            final CTRoundRectImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object arg0, final Object arg1) {
        // Only selector 0 sets a signature line. Every other value, negatives included, sets a
        // shadow.
        switch (this.selector) {  // Pick the CTRoundRectImpl operation from the selector
            case 0:
                this.target.setSignaturelineArray((Integer) arg0, (CTSignatureLine) arg1);  // Store the new signature line
                break;
            default:
                this.target.setShadowArray((Integer) arg0, (CTShadow) arg1);  // Store the new shadow
                break;
        }
    }
}
