/*
 * Inflates a layout resource and wraps its root and one required child as an ItemBinding, keeping
 * an int kind that getRoot uses to choose how the root view is cast.
 */
package cropper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.canhub.cropper.CropImageView;

import binding.ItemBinding;
import util.AnalyticsLogger;

public final class CropLayoutBinding implements ItemBinding {

    public final ViewGroup rootView;
    public final ViewGroup contentLayout;
    public final int kind;

    public CropLayoutBinding(ViewGroup rootView, ViewGroup contentLayout, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    /**
     * The view is inflated without attaching it to parent; the root is cast to LinearLayout and
     * kind is always 1 here, so getRoot takes its default branch for bindings built this way.
     */
    public static CropLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {


        View rootView = inflater.inflate(2131558707, parent, false);

                LinearLayout contentLayout = (LinearLayout) AnalyticsLogger.findChildView(2131361945, rootView);
                if (contentLayout == null) {
                    // The missing child's resource name goes into the message so that a layout
                    // without it can be traced.
                    String missingId = rootView.getResources().getResourceName(2131361945);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                return new CropLayoutBinding((LinearLayout) rootView, contentLayout,1);

    }
    /**
     * Gets the root view of this binding, typed by its kind.
     */
    @Override
    public View getRoot() {
        int label = kind;
        switch (label){
            case 0:
                return (CropImageView) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

}
