package binding;

import android.view.View;

/** A view binding: the root of the views it holds. */
public interface ItemBinding {
    View getRoot();
}
