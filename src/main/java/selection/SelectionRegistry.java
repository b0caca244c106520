package selection;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The files chosen across the file manager's screens (path to chosen), with the screens that
 * listen for a change of that choice. One instance, made on first use.
 */
public final class SelectionRegistry {
    public static SelectionRegistry instance;

    public final Context context;
    public final HashMap<String, Boolean> selections = new HashMap<>();
    public final HashSet<SelectionListener> listeners = new HashSet<>();

    public SelectionRegistry(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A screen told when the choice changed. */
    public interface SelectionListener {
        void onSelectionChanged();
    }
}
