package app.vml.adapters;

import com.microsoft.schemas.office.office.CTSignatureLine;
import com.microsoft.schemas.vml.CTGroup;
import com.microsoft.schemas.vml.CTOval;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

/**
 * Replaces the group child at an index. Selector n writes the kind GroupSizeSupplier counts at n +
 * 1; for example, 0 (oval) pairs with 1.
 */
public final class GroupMultiSetter implements BiConsumer {  // Multi-setter bridge for shape group
    public final int selector;
    public final CTGroupImpl target;

    public GroupMultiSetter(  // Construct a multi-setter bridge
            final CTGroupImpl arg0,
            final int arg1
    ) {
        this.selector = arg1;
        this.target = arg0;
    }

    @Override
    public final void accept(final Object value0, final Object value1) {
        // Selectors outside 0 to 2 write a nested group.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // A wrong element type throws ClassCastException before the group changes.
                this.target.setOvalArray((Integer) value0, (CTOval) value1);  // Store the new oval at the given index
                return;
            case 1:
                this.target.setSignaturelineArray((Integer) value0, (CTSignatureLine) value1);  // Store the new signature line at the given index
                return;
            case 2:
                this.target.setTextpathArray((Integer) value0, (CTTextPath) value1);  // Store the new text path at the given index
                return;
            default:
                this.target.setGroupArray((Integer) value0, (CTGroup) value1);  // Store the new group at the given index
                return;
        }
    }
}
