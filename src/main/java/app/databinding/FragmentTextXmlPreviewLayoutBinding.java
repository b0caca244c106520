/*
 * Holds the views of the text and XML preview screen and builds itself either from a fresh
 * inflation (inflate) or from an existing root (bind). inflate always goes through bind, so both
 * paths fill the fields the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;

/** The text/XML preview: its bar (back, title, save, share), the text and the action row. */
public final class FragmentTextXmlPreviewLayoutBinding implements ItemBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final ImageView ivShare;
    /**
     * An EditText, so the previewed text can be changed in place.
     */
    @NonNull
    public final EditText contentText;
    /**
     * Typed TextView, not a layout, despite its prefix; the same holds for llRename and llInfo.
     */
    @NonNull
    public final TextView llFavorite;
    @NonNull
    public final TextView llRename;
    @NonNull
    public final TextView llInfo;
    @NonNull
    public final ImageView btnDelete;

    public FragmentTextXmlPreviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                               @NonNull TextView tvTitle, @NonNull ImageView ivSave,
                                               @NonNull ImageView ivShare, @NonNull EditText contentText,
                                               @NonNull TextView llFavorite, @NonNull TextView llRename,
                                               @NonNull TextView llInfo, @NonNull ImageView btnDelete) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.contentText = contentText;
        this.llFavorite = llFavorite;
        this.llRename = llRename;
        this.llInfo = llInfo;
        this.btnDelete = btnDelete;
    }

    /**
     * The covariant LinearLayout return lets callers use the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextXmlPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, not parent, while
        // parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_text_xml_preview_layout, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextXmlPreviewLayoutBinding bind(@NonNull View root) {
        // Unlike the share and search bindings, bind checks no ids, so a view absent from the
        // layout is stored as null and fails only when used. The root must be a LinearLayout or
        // the cast throws.
        return new FragmentTextXmlPreviewLayoutBinding((LinearLayout) root,
                root.findViewById(R.id.iv_back), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.iv_save), root.findViewById(R.id.iv_share),
                root.findViewById(R.id.et_content), root.findViewById(R.id.ll_favorite),
                root.findViewById(R.id.ll_rename), root.findViewById(R.id.ll_info),
                root.findViewById(R.id.btn_delete));
    }
}
