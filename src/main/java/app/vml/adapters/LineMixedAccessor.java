/*
 * Gives position-based access to one child list of a VML line, with the list fixed by the branch
 * number passed in. Even branches 0, 2, 4 and 6 read shadow, stroke, fill and signatureline. Odd
 * branches insert a new borderright, clippath, textpath or callout at the position and return it,
 * so one call shape serves eight different lists.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

/**
 * Adapter code calling {@link CTLineImpl#getShadowArray}, {@link CTLineImpl#getStrokeArray}, {@link CTLineImpl#getFillArray}, {@link CTLineImpl#getSignaturelineArray}, {@link CTLineImpl#insertNewBorderright}, {@link CTLineImpl#insertNewClippath}, {@link CTLineImpl#insertNewTextpath}, and {@link CTLineImpl#insertNewCallout}.
 */
public final class LineMixedAccessor implements Function<Integer, Object> {

    /**
     * Branch 7 and higher, and negatives, take the callout insert; for instance, index 12 inserts
     * a callout.
     */
    public final int index;
    public final CTLineImpl target;

    public LineMixedAccessor(
            final CTLineImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object apply(final Integer position) {

        switch (this.index) {
            case 0:
                return this.target.getShadowArray(position);
            case 1:
                return this.target.insertNewBorderright(position);
            case 2:
                return this.target.getStrokeArray(position);
            case 3:
                return this.target.insertNewClippath(position);
            case 4:
                return this.target.getFillArray(position);
            case 5:
                return this.target.insertNewTextpath(position);
            case 6:
                return this.target.getSignaturelineArray(position);
            default:
                return this.target.insertNewCallout(position);
        }
    }
}
