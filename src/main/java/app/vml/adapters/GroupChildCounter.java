/*
 * Reports, as a boxed Integer, how many children of one kind a CTGroupImpl holds, with the kind
 * fixed by the constructor index. Its index-to-kind order matches GroupChildRemover, which deletes
 * from the same five lists.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class GroupChildCounter implements Supplier {
    public final int index;
    public final CTGroupImpl group;

    public GroupChildCounter(CTGroupImpl group, int index) {
        this.index = index;
        this.group = group;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTGroupImpl group = this.group;
        switch (index) {
            case 0:
                return Integer.valueOf(group.sizeOfExtrusionArray());
            case 1:
                return Integer.valueOf(group.sizeOfClientDataArray());
            case 2:
                return Integer.valueOf(group.sizeOfBorderrightArray());
            case 3:
                return Integer.valueOf(group.sizeOfRectArray());
            // Any index outside 0 to 3, such as 4 or -1, counts textboxes.
            default:
                return Integer.valueOf(group.sizeOfTextboxArray());
        }
    }
}
