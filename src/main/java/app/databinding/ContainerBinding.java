/*
 * Binds several layouts into one shared set of fields. variant records whether the root is a
 * ConstraintLayout (0 or 1) or a RelativeLayout (2). inflate builds only variant 2: it finds the
 * banner row, nav host, top bar, search bar and header of the reader layout, then wraps the last
 * two in ContentBinding and HeaderBinding. The getters cast those back out. itemValue and zoneText
 * are typed Object because each constructor stores a different kind of value in them, so those
 * getters work only on variant 2.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

public final class ContainerBinding implements ItemBinding {
    // 0 and 1: ConstraintLayout-rooted layouts, 2: RelativeLayout-rooted layout
    public final int variant;
    @NonNull
    public final ViewGroup rootView;
    @NonNull
    public final View cardViewOne;
    /**
     * Holds an ImageView for variants 0 and 1 and a ContentBinding for variant 2.
     */
    @NonNull
    public final Object itemValue;
    @NonNull
    public final View relativeLayout;
    /**
     * Holds a TextView for variants 0 and 1 and a HeaderBinding for variant 2.
     */
    @NonNull
    public final Object zoneText;
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The caller picks the variant, and it must be 0 or 1: getRoot casts any other value's root to
     * RelativeLayout, while this root is a ConstraintLayout.
     */
    public ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout, @NonNull AppCompatButton cardViewOne, @NonNull AppCompatButton relativeLayout, @NonNull ImageView itemValue, @NonNull TextView zoneText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.cardViewOne = cardViewOne;
        this.relativeLayout = relativeLayout;
        this.itemValue = itemValue;
        this.zoneText = zoneText;
    }

    @Override
    public View getRoot() {
        ViewGroup root = this.rootView;
        int variant = this.variant;
        // Both ConstraintLayout cases give the same cast whatever the inner switch picks. Only
        // variant 2 and other values take the RelativeLayout branch.
        switch (variant) {
            case 0:
                {
                    ConstraintLayout layout;
                    switch (variant) {
                        case 0:
                            layout = (ConstraintLayout) root;
                            break;
                        default:
                            layout = (ConstraintLayout) root;
                            break;
                    }
                    return layout;
                }
            case 1:
                {
                    ConstraintLayout layout;
                    switch (variant) {
                        case 0:
                            layout = (ConstraintLayout) root;
                            break;
                        default:
                            layout = (ConstraintLayout) root;
                            break;
                    }
                    return layout;
                }
            default:
                return (RelativeLayout) root;
        }
    }

    public ContainerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linearLayout, @NonNull FragmentContainerView cardViewOne, @NonNull RelativeLayout relativeLayout, @NonNull ContentBinding itemValue, @NonNull HeaderBinding zoneText) {
        this.variant = 2;
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.cardViewOne = cardViewOne;
        this.relativeLayout = relativeLayout;
        this.itemValue = itemValue;
        this.zoneText = zoneText;
    }

    /** The reader's layout (variant 2): header, search bar, nav host and the banner row. */
    public static ContainerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the XML root's layout_ attributes get no LayoutParams, and
        // the caller must attach and size the returned root itself.
        View root = inflater.inflate(R.layout.activity_doc_reader, null, false);
        LinearLayout contentRow = (LinearLayout) AnalyticsLogger.findChildView(R.id.banner_row, root);
        FragmentContainerView navHost = (FragmentContainerView) AnalyticsLogger.findChildView(R.id.nav_host, root);
        RelativeLayout topBar = (RelativeLayout) AnalyticsLogger.findChildView(R.id.top_bar, root);
        View search = AnalyticsLogger.findChildView(R.id.reader_search, root);
        View header = AnalyticsLogger.findChildView(R.id.reader_header, root);
        // A null from any of the five lookups counts as missing. The message names the layout
        // rather than the specific ID, unlike the per-ID messages in HeaderBinding.bind.
        if (contentRow == null || navHost == null || topBar == null || search == null || header == null) {
            throw new NullPointerException("Missing required view in activity_doc_reader");
        }
        // navHost is stored in cardViewOne and topBar in relativeLayout. HeaderBinding.bind throws
        // on its own if any of the header's six required views is absent.
        return new ContainerBinding((RelativeLayout) root, contentRow, navHost, topBar,
                ContentBinding.bind(search), HeaderBinding.bind(header));
    }

    /** Variant 2: the header (title, toolbar, icons). */
    public HeaderBinding getLabelView() {
        // Throws ClassCastException on variants 0 and 1, where zoneText holds a TextView.
        return (HeaderBinding) zoneText;
    }

    /** Variant 2: the search bar. */
    public ContentBinding getImageHolder() {
        // Throws ClassCastException on variants 0 and 1, where itemValue holds an ImageView.
        return (ContentBinding) itemValue;
    }

    /** Variant 2: the row below the screens that holds the banner. */
    public LinearLayout getContentRow() {
        // Valid on every variant, since linearLayout is typed LinearLayout in both constructors.
        return linearLayout;
    }
}
