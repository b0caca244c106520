package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

/**
 * Reports one child count of the group as a boxed Integer. Each selector counts the kind that
 * GroupElementRemover removes for the same selector.
 */
public final class GroupSizeSupplier implements Supplier {  // Size supplier bridge for shape group
    public final int selector;
    public final CTGroupImpl target;

    public GroupSizeSupplier(  // Construct a size supplier bridge
            final CTGroupImpl target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object get() {
        // Any selector other than 0 to 3 counts nested groups.
        switch (this.selector) {  // Pick the CTGroupImpl size from the selector
            case 0:
                return this.target.sizeOfBorderleftArray();  // Return the borderleft child count
            case 1:
                return this.target.sizeOfOvalArray();  // Return the oval child count
            case 2:
                return this.target.sizeOfSignaturelineArray();  // Return the signatureline child count
            case 3:
                return this.target.sizeOfTextpathArray();  // Return the textpath child count
            default:
                return this.target.sizeOfGroupArray();  // Return the group child count
        }
    }
}
