/*
 * Deletes the element at a given position from a CTShapetypeImpl's fill, client-data or path list.
 * The list is selected by the constructor index in the order ShapetypeChildCounter counts and
 * ShapetypeChildSetter replaces, so these three classes agree on what each index means.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

public final class ShapetypeChildRemover implements Consumer {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildRemover(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        int intValue = ((Integer) t).intValue();
        switch (index) {
            case 0:
                shapetype.removeFill(intValue);
                return;
            case 1:
                shapetype.removeClientData(intValue);
                return;
            // Index 2 and every other unmatched value remove a path.
            default:
                shapetype.removePath(intValue);
                return;
        }
    }
}
