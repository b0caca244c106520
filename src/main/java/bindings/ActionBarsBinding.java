/*
 * Looks up, by id under an already inflated home-screen root, the views of two action bars and
 * groups them per bar. No inflation happens here, so bind must be given the root of that layout.
 * Screens reach one bar or the other through this single object.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galrifen.documentreaderapp.R;

/**
 * The two action bars of the home screen (layout activity_main) that inner screens switch between:
 * the home bar (mainActionbar) and the bar with a back arrow and a title (baseOtherActionbar).
 */
public final class ActionBarsBinding {
    public final OtherActionbar baseOtherActionbar;
    public final MainActionbar mainActionbar;

    public ActionBarsBinding(OtherActionbar baseOtherActionbar, MainActionbar mainActionbar) {
        this.baseOtherActionbar = baseOtherActionbar;
        this.mainActionbar = mainActionbar;
    }

    /**
     * Each findViewById result takes the type of the constructor parameter it is passed to. An id
     * missing from the layout leaves that field null, and a view of another class throws
     * ClassCastException when it is passed in.
     */
    public static ActionBarsBinding bind(View root) {
        return new ActionBarsBinding(
                new OtherActionbar(root.findViewById(R.id.base_other_actionbar), root.findViewById(R.id.toolbar_others),
                        root.findViewById(R.id.den_txt_actionbar_header), root.findViewById(R.id.iv_sort),
                        root.findViewById(R.id.iv_fav)),
                new MainActionbar(root.findViewById(R.id.toolbar_layout)));
    }

    /** The bar of inner screens. */
    public static final class OtherActionbar {
        /**
         * The view with id base_other_actionbar, the container that holds the rest of this bar.
         */
        public final LinearLayout linearLayoutBase;
        public final Toolbar toolbarOthers;
        /**
         * The title text shown beside the back arrow.
         */
        public final TextView denTxtActionbarHeader;
        /**
         * These two icons come from the same layout as the toolbar, ids iv_sort and iv_fav, and
         * are null if the layout lacks them.
         */
        public final ImageView ivSort;
        public final ImageView ivFav;

        public OtherActionbar(LinearLayout linearLayoutBase, Toolbar toolbarOthers, TextView denTxtActionbarHeader,
                              ImageView ivSort, ImageView ivFav) {
            this.linearLayoutBase = linearLayoutBase;
            this.toolbarOthers = toolbarOthers;
            this.denTxtActionbarHeader = denTxtActionbarHeader;
            this.ivSort = ivSort;
            this.ivFav = ivFav;
        }
    }

    /** The home bar. */
    public static final class MainActionbar {
        /**
         * The view with id toolbar_layout, the only view this bar holds.
         */
        public final RelativeLayout relativeLayoutFileList;

        public MainActionbar(RelativeLayout relativeLayoutFileList) {
            this.relativeLayoutFileList = relativeLayoutFileList;
        }
    }
}
