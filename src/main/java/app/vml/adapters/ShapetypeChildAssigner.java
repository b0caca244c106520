/*
 * Overwrites the formulas or text-path element at a given position of a CTShapetypeImpl with a
 * supplied object. The constructor index chooses formulas for 0 and text paths for any other
 * value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.BiConsumer;

public final class ShapetypeChildAssigner implements BiConsumer {
    public final int index;
    public final CTShapetypeImpl shapetype;

    public ShapetypeChildAssigner(CTShapetypeImpl shapetype, int index) {
        this.index = index;
        this.shapetype = shapetype;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object valueIndex, Object obj) {
        int index = this.index;
        CTShapetypeImpl shapetype = this.shapetype;
        // Unboxing precedes the switch, so a null position throws NullPointerException in both
        // branches. A value of the wrong type then fails its cast before the set call.
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                shapetype.setFormulasArray(intValue, (CTFormulas) obj);
                return;
            default:
                shapetype.setTextpathArray(intValue, (CTTextPath) obj);
                return;
        }
    }
}
