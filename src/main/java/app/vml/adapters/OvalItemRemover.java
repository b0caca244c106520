/*
 * Removes the child at an index from the callout, textbox, clientData or extrusion list of a VML
 * oval. These are the lists OvalItemCounter counts, in the same selector order.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

public final class OvalItemRemover implements Consumer {

    public OvalItemRemover(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final void accept(final Object value) {
        // Selector 3, and all out-of-range values, removes an extrusion.
        switch (this.selector) {
        case 0:
            this.target.removeCallout(Integer.class.cast(value));
            break;
        case 1:
            this.target.removeTextbox(Integer.class.cast(value));
            break;
        case 2:
            this.target.removeClientData(Integer.class.cast(value));
            break;
        default:
            this.target.removeExtrusion(Integer.class.cast(value));
            break;
        }
    }
}
