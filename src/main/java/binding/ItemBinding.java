package binding;

import android.view.View;

/** A view binding: the root view of the bound layout. */
public interface ItemBinding {
    View getRoot();
}
