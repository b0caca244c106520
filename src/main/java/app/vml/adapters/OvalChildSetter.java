/*
 * Overwrites the element at a position in a VML oval's signatureline list (branch 0) or its
 * formulas list (any other branch) with the given object.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

/**
 * Adapter code calling {@link CTOvalImpl#setSignaturelineArray} and {@link CTOvalImpl#setFormulasArray}.
 */
public final class OvalChildSetter implements BiConsumer<Integer, Object> {

    public final int index;
    public final CTOvalImpl target;

    public OvalChildSetter(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position, final Object value) {

        // The value is cast to the chosen list's type, so a CTFormulas given to branch 0 raises
        // ClassCastException before the oval changes. Null passes either cast.
        switch (this.index) {
            case 0:
                this.target.setSignaturelineArray(position, (CTSignatureLine) value);
                break;
            default:
                this.target.setFormulasArray(position, (CTFormulas) value);
                break;
        }
    }
}
