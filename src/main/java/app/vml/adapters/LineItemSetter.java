/*
 * Replaces the element at an index in the formulas, clientData or anchorlock list of a VML line,
 * using the selector order of LineChildCounter and LineChildRemover.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.BiConsumer;

public final class LineItemSetter implements BiConsumer {

    public LineItemSetter(final CTLineImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTLineImpl target;

    @Override
    public final void accept(final Object index, final Object value) {
        switch (this.selector) {
        case 0:
            this.target.setFormulasArray(Integer.class.cast(index), CTFormulas.class.cast(value));
            break;
        case 1:
            this.target.setClientDataArray(Integer.class.cast(index), CTClientData.class.cast(value));
            break;
        default:
            this.target.setAnchorlockArray(Integer.class.cast(index), CTAnchorLock.class.cast(value));
        }
    }
}
