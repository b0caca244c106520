package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

/**
 * Removes one indexed child of the group. The selector fixes the child kind for the life of the
 * object.
 */
public final class GroupElementRemover implements Consumer {  // Element remover bridge for shape group
    public final int selector;
    public final CTGroupImpl target;

    public GroupElementRemover(  // Construct a remover bridge
            final CTGroupImpl target,  // Target CTGroupImpl instance
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Selectors 0 to 3 name a kind; any other value removes a nested group.
        switch (this.selector) {  // Select the operation based on the selector
            case 0:
                // A null argument fails on unboxing and a non-Integer throws ClassCastException,
                // before anything is removed.
                this.target.removeBorderleft((Integer) value);  // Remove the element at the given index from the group
                break;
            case 1:
                this.target.removeOval((Integer) value);  // Remove the element at the given index from the group
                break;
            case 2:
                this.target.removeSignatureline((Integer) value);  // Remove the element at the given index from the group
                break;
            case 3:
                this.target.removeTextpath((Integer) value);  // Remove the element at the given index from the group
                break;
            default:
                this.target.removeGroup((Integer) value);  // Remove the element at the given index from the group
                break;
        }
    }
}
