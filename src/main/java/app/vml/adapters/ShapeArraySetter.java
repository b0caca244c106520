/*
 * Replaces the element at a given index in the formulas, anchor lock or image data list of a VML
 * shape, with the list chosen by a fixed selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.vml.CTFormulas;
import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.BiConsumer;

public final class ShapeArraySetter implements BiConsumer<Integer, Object> {
    public final CTShapeImpl target;
    public final int selector;

    public ShapeArraySetter(CTShapeImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Integer i, Object newPath) {
        // The selectors line up with the shape array count supplier and the shape element remover.
        // The value is cast to the chosen list's type, so a mismatch throws ClassCastException.
        switch(selector) {
            case 0: {
                target.setFormulasArray(i, (CTFormulas) newPath);
                break;
            }
            case 1: {
                target.setAnchorlockArray(i, (CTAnchorLock) newPath);
                break;
            }
            default: {
                target.setImagedataArray(i, (CTImageData) newPath);
                break;
            }
        }
    }
}
