/*
 * Puts a supplied object in place of the element at a position in a VML oval's textbox list
 * (branch 0) or clientData list (every other branch).
 */
package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

/**
 * Adapter code calling {@link CTOvalImpl#setTextboxArray} and {@link CTOvalImpl#setClientDataArray}.
 */
public final class OvalTextboxSetter implements BiConsumer<Integer, Object> {

    public final int index;
    public final CTOvalImpl target;

    public OvalTextboxSetter(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position, final Object value) {

        // The cast picks the expected type for each branch, so a CTTextbox sent to branch 1 fails
        // with ClassCastException. A null value is handed on to the setter without any check.
        switch (this.index) {
            case 0:
                this.target.setTextboxArray(position, (CTTextbox) value);
                break;
            default:
                this.target.setClientDataArray(position, (CTClientData) value);
                break;
        }
    }
}
