/*
 * Deletes the child at a given position from one of a CTGroupImpl's child lists, with the list
 * fixed by the constructor index. Positions follow the same kind order as GroupChildCounter, so
 * that class's count for the same index is the size of the list this one deletes from.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

public final class GroupChildRemover implements Consumer {
    public final int index;
    public final CTGroupImpl group;

    public GroupChildRemover(CTGroupImpl group, int index) {
        this.index = index;
        this.group = group;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTGroupImpl group = this.group;
        // The argument must be a non-null Integer: null fails on unboxing with
        // NullPointerException, and any other type fails with ClassCastException.
        int intValue = ((Integer) t);
        switch (index) {
            case 0:
                group.removeExtrusion(intValue);
                return;
            case 1:
                group.removeClientData(intValue);
                return;
            case 2:
                group.removeBorderright(intValue);
                return;
            case 3:
                group.removeRect(intValue);
                return;
            // Indices other than 0 to 3 all remove a textbox.
            default:
                group.removeTextbox(intValue);
                return;
        }
    }
}
