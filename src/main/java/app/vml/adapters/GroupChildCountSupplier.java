/*
 * Reports how many children of one kind a VML group holds, with the kind fixed by the
 * constructor's branch number. Branches 0 to 4 are bordertop, image, imagedata, callout and line,
 * in the same order GroupChildRemover2 uses.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

/**
 * Adapter code calling {@link CTGroupImpl#sizeOfBordertopArray}, {@link CTGroupImpl#sizeOfImageArray}, {@link CTGroupImpl#sizeOfImagedataArray}, {@link CTGroupImpl#sizeOfCalloutArray}, and {@link CTGroupImpl#sizeOfLineArray}.
 */
public final class GroupChildCountSupplier implements Supplier<Integer> {

    public final int index;
    public final CTGroupImpl target;

    public GroupChildCountSupplier(
            final CTGroupImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Integer get() {

        switch (this.index) {
            case 0:
                return this.target.sizeOfBordertopArray();
            case 1:
                return this.target.sizeOfImageArray();
            case 2:
                return this.target.sizeOfImagedataArray();
            case 3:
                return this.target.sizeOfCalloutArray();
            // Any index other than 0 to 3, for example 4, 9 or -1, reports the line count.
            default:
                return this.target.sizeOfLineArray();
        }
    }
}
