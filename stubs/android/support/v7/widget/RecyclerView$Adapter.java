/* Stand-in for the support library's RecyclerView.Adapter (not on Central), which material-dialogs 0.9.6.0 names
   (its class files name it without an inner-class entry, so it stands here under its binary name). The type only. */
package android.support.v7.widget;

public abstract class RecyclerView$Adapter<VH> {
}
