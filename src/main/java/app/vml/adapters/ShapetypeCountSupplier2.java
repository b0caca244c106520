/*
 * Reports the size of one of four child lists of a VML shape type: left border, formulas,
 * extrusion or text path. The list is chosen by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

public final class ShapetypeCountSupplier2 implements Supplier<Integer> {
    public final CTShapetypeImpl target;
    public final int selector;

    public ShapetypeCountSupplier2(CTShapetypeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Integer get() {
        // These four lists match the shape type element remover case for case, and any selector
        // outside 0 to 2 counts text paths.
        return switch(selector) {
            case 0 -> {
                yield target.sizeOfBorderleftArray();
            }
            case 1 -> {
                yield target.sizeOfFormulasArray();
            }
            case 2 -> {
                yield target.sizeOfExtrusionArray();
            }
            default -> {
                yield target.sizeOfTextpathArray();
            }
        };
    }
}
