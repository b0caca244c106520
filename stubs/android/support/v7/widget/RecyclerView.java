/* Stand-in for the support library's RecyclerView (com.android.support:recyclerview-v7 is not on Central): the type that
   material-dialogs 0.9.6.0 names in its fields and getters, so that Java code using MaterialDialog compiles. The type only. */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }
}
