package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.vml.CTRect;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

/**
 * Replaces the group child at an index with a given element, for the kind fixed by the selector.
 */
public final class GroupArraySetter implements BiConsumer {  // Setter bridge for shape group
    public final int selector;
    public final CTGroupImpl target;

    public GroupArraySetter(  // Construct a setter bridge
            final CTGroupImpl arg0,  // Target CTGroupImpl instance
            final int arg1
    ) {
        this.selector = arg1;
        this.target = arg0;
    }

    @Override
    public final void accept(final Object value0, final Object value1) {
        // 0 writes client data and 1 a rect; any other selector writes a textbox.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // Both arguments are cast at run time. A wrong element type throws
                // ClassCastException and the group is left unchanged.
                this.target.setClientDataArray((Integer) value0, (CTClientData) value1);  // Store the new client data at the given index
                return;
            case 1:
                this.target.setRectArray((Integer) value0, (CTRect) value1);  // Store the new rect at the given index
                return;
            default:
                this.target.setTextboxArray((Integer) value0, (CTTextbox) value1);  // Store the new textbox at the given index
                return;
        }
    }
}
