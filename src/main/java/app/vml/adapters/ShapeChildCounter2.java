/*
 * Reports how many children of one kind a VML shape holds, boxed to fit the raw Supplier type. The
 * selector is fixed at construction, and each get call reads the live size, so repeated calls
 * follow inserts and removals.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

/**
 * Returns a shape list length, boxed: 0 skew, 1 textbox, 2 signatureline, otherwise wrap.
 */
public final class ShapeChildCounter2 implements Supplier {

    public ShapeChildCounter2(final CTShapeImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTShapeImpl target;

    @Override
    public final Object get() {
        // Same order as ShapeChildRemover.
        switch (this.selector) {
        case 0:
            return this.target.sizeOfSkewArray();
        case 1:
            return this.target.sizeOfTextboxArray();
        case 2:
            return this.target.sizeOfSignaturelineArray();
        }
        // Reached by 3, by negatives and by every larger selector.
        return this.target.sizeOfWrapArray();
    }
}
