/*
 * Binds the more-tools layout's root and four views by id, either after inflating the layout or
 * for a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;

/** The more-tools screen (layout fragment_more_tools): banner slot, tool grid, games button, cross-promo row. */
public final class FragmentMoreToolsBinding implements ItemBinding {
    public final View root;
    public final FrameLayout bannerContainer;
    public final RecyclerView recyclerTools;
    public final ImageView ivGamesMore;
    public final RecyclerView recyclerView;

    public FragmentMoreToolsBinding(View root, FrameLayout bannerContainer, RecyclerView recyclerTools,
                                    ImageView ivGamesMore, RecyclerView recyclerView) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.recyclerTools = recyclerTools;
        this.ivGamesMore = ivGamesMore;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentMoreToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent gives the root layout params from it without attaching. The
        // root is added by hand only when asked, so parent must be non-null then.
        View view = inflater.inflate(com.galrifen.documentreaderapp.R.layout.fragment_more_tools, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMoreToolsBinding bind(View view) {
        // findViewById returns null for an id the layout lacks, and the constructor keeps that
        // null. The recyclerView field is the view with id recycler_cross_promo.
        return new FragmentMoreToolsBinding(view,
                view.findViewById(com.galrifen.documentreaderapp.R.id.banner_container),
                view.findViewById(com.galrifen.documentreaderapp.R.id.recycler_tools),
                view.findViewById(com.galrifen.documentreaderapp.R.id.iv_games_more),
                view.findViewById(com.galrifen.documentreaderapp.R.id.recycler_cross_promo));
    }
}
