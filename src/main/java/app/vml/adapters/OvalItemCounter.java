/*
 * Returns the boxed count of the callout, textbox, clientData or extrusion list of a VML oval,
 * chosen by selector 0, 1, 2 or any other value, in the order OvalItemRemover uses.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

public final class OvalItemCounter implements Supplier {

    public OvalItemCounter(final CTOvalImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTOvalImpl target;

    @Override
    public final Object get() {
        // Unmatched selectors continue past the switch and count extrusions.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfCalloutArray();
        case 1:
            return this.target.sizeOfTextboxArray();
        case 2:
            return this.target.sizeOfClientDataArray();
        }
        return this.target.sizeOfExtrusionArray();
    }
}
