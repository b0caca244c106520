/*
 * Replaces the element at a position in a VML oval's shadow list (branch 0) or imagedata list (any
 * other branch) with the supplied object.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTShadow;
import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.BiConsumer;

/**
 * Adapter code calling {@link CTOvalImpl#setShadowArray} and {@link CTOvalImpl#setImagedataArray}.
 */
public final class OvalPropertySetter implements BiConsumer<Integer, Object> {

    public final int index;
    public final CTOvalImpl target;

    public OvalPropertySetter(
            final CTOvalImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position, final Object value) {

        // The object is cast to CTShadow or CTImageData to match the branch; a wrong type throws
        // ClassCastException and nothing is set, while null passes the cast. Branch 2 or higher
        // also writes to imagedata.
        switch (this.index) {
            case 0:
                this.target.setShadowArray(position, (CTShadow) value);
                break;
            default:
                this.target.setImagedataArray(position, (CTImageData) value);
                break;
        }
    }
}
