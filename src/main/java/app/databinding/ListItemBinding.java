/*
 * Binds two unrelated layouts through one set of fields. Variant 1 is a list row inflated from a
 * numeric layout ID: a RelativeLayout root holding a toggle, image views and three text views.
 * Variant 0 is the password sheet: a ConstraintLayout root holding buttons, an input field and its
 * wrapper. Each constructor fixes its own variant, and one field holds different widget classes
 * depending on which constructor ran. So each group of getters casts to its own variant's types
 * and is only meaningful on that variant, and getRoot casts the root by variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import util.AnalyticsLogger;
import binding.ItemBinding;

public final class ListItemBinding implements ItemBinding {
    // 0: ConstraintLayout-rooted layout, 1: RelativeLayout-rooted layout
    public final int variant;
    @NonNull
    public final ViewGroup rootView;
    /**
     * A ToggleButton in variant 1 and a LinearLayout in variant 0; getToggleButton casts for
     * variant 0 only.
     */
    @NonNull
    public final View arrowIcon;
    @NonNull
    public final ImageView foundIcon;
    @NonNull
    public final TextView itemFeatureText;
    @NonNull
    public final TextView itemValue;
    /**
     * An AppCompatImageView in variant 1 and a LinearLayout in variant 0.
     */
    @NonNull
    public final View personaStatusIcon;
    @NonNull
    public final View arrowContainer;
    @NonNull
    public final View firstContainer;
    @NonNull
    public final View virtualZoneCard;
    /**
     * A TextView in variant 1 and a TextInputLayout in variant 0; getTvFileName casts for variant
     * 1 only.
     */
    @NonNull
    public final View zoneText;

    public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ToggleButton arrowIcon, @NonNull ImageView foundIcon, @NonNull TextView itemFeatureText, @NonNull TextView itemValue, @NonNull AppCompatImageView personaStatusIcon, @NonNull AppCompatImageView arrowContainer, @NonNull RelativeLayout firstContainer, @NonNull RelativeLayout virtualZoneCard, @NonNull TextView zoneText) {
        this.variant = 1;
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.foundIcon = foundIcon;
        this.itemFeatureText = itemFeatureText;
        this.itemValue = itemValue;
        this.personaStatusIcon = personaStatusIcon;
        this.arrowContainer = arrowContainer;
        this.firstContainer = firstContainer;
        this.virtualZoneCard = virtualZoneCard;
        this.zoneText = zoneText;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558713, parent, false);
        // id is set to each lookup's ID before that lookup, so when the chain breaks it names the
        // view not found. For example, if the toggle and first icon exist but the third lookup
        // returns null, id is 2131362646 at the throw.
        int id = 2131362195;
        ToggleButton arrowIcon = (ToggleButton) AnalyticsLogger.findChildView(2131362195, root);
        if (arrowIcon != null) {
            id = 2131362590;
            ImageView foundIcon = (ImageView) AnalyticsLogger.findChildView(2131362590, root);
            if (foundIcon != null) {
                id = 2131362646;
                TextView itemFeatureText = (TextView) AnalyticsLogger.findChildView(2131362646, root);
                if (itemFeatureText != null) {
                    id = 2131362652;
                    TextView itemValue = (TextView) AnalyticsLogger.findChildView(2131362652, root);
                    if (itemValue != null) {
                        id = 2131362681;
                        AppCompatImageView personaStatusIcon = (AppCompatImageView) AnalyticsLogger.findChildView(2131362681, root);
                        if (personaStatusIcon != null) {
                            id = 2131362700;
                            AppCompatImageView arrowContainer = (AppCompatImageView) AnalyticsLogger.findChildView(2131362700, root);
                            if (arrowContainer != null) {
                                // The root is cast before the last two lookups, so a root of the
                                // wrong class throws ClassCastException before those views are
                                // checked.
                                RelativeLayout rootView = (RelativeLayout) root;
                                id = 2131363325;
                                RelativeLayout virtualZoneCard = (RelativeLayout) AnalyticsLogger.findChildView(2131363325, root);
                                if (virtualZoneCard != null) {
                                    id = 2131363635;
                                    TextView zoneText = (TextView) AnalyticsLogger.findChildView(2131363635, root);
                                    if (zoneText != null) {
                                        // rootView is passed twice, as the root and as
                                        // firstContainer.
                                        return new ListItemBinding(rootView, arrowIcon, foundIcon, itemFeatureText, itemValue, personaStatusIcon, arrowContainer, rootView, virtualZoneCard, zoneText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = this.rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }

    /**
     * Parameters come in a different order from the variant 1 constructor, so arguments cannot be
     * carried over by position. inflateSheet supplies them in this order.
     */
    public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout arrowIcon, @NonNull AppCompatButton arrowContainer, @NonNull AppCompatButton firstContainer, @NonNull TextInputEditText virtualZoneCard, @NonNull ImageView foundIcon, @NonNull LinearLayout personaStatusIcon, @NonNull TextInputLayout zoneText, @NonNull TextView itemFeatureText, @NonNull TextView itemValue) {
        this.variant = 0;
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.arrowContainer = arrowContainer;
        this.firstContainer = firstContainer;
        this.virtualZoneCard = virtualZoneCard;
        this.foundIcon = foundIcon;
        this.personaStatusIcon = personaStatusIcon;
        this.zoneText = zoneText;
        this.itemFeatureText = itemFeatureText;
        this.itemValue = itemValue;
    }

    /** Same as the two-argument inflate; the row is never attached here. */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The two-argument form inflates against parent with attachToRoot false, so parent only
        // supplies LayoutParams.
        return inflate(inflater, parent);
    }

    // Variant 1 views under the names the recent files list reads
    public TextView getTvFileName() { return (TextView) zoneText; }
    public TextView getItemDate() { return itemFeatureText; }
    public TextView getItemSize() { return itemValue; }
    /**
     * On a variant 0 instance this cast and those of getTvFileName, getIvMoreOptionIcon and
     * getParent throw ClassCastException. getItemDate, getItemSize and getImage do not cast, and
     * there return the sheet's title, subtitle and icon.
     */
    public AppCompatImageView getIvBookmark() { return (AppCompatImageView) personaStatusIcon; }
    public AppCompatImageView getIvMoreOptionIcon() { return (AppCompatImageView) arrowContainer; }
    public ImageView getImage() { return foundIcon; }
    public RelativeLayout getParent() { return (RelativeLayout) virtualZoneCard; }

    /** Variant 0, the password sheet: its layout holds the views of the variant 0 constructor. */
    @NonNull
    public static ListItemBinding inflateSheet(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for LayoutParams and attached only below, on request; parent
        // must then be non-null.
        View root = inflater.inflate(app.R.layout.sheet_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The generic findViewById results are cast to each parameter's type at this call, and are
        // not null-checked.
        return new ListItemBinding((ConstraintLayout) root, root.findViewById(app.R.id.pwdBanner),
                root.findViewById(app.R.id.pwdOk), root.findViewById(app.R.id.pwdCancel),
                root.findViewById(app.R.id.pwdInput), root.findViewById(app.R.id.pwdIcon),
                root.findViewById(app.R.id.pwdButtons), root.findViewById(app.R.id.pwdInputLayout),
                root.findViewById(app.R.id.pwdTitle), root.findViewById(app.R.id.pwdSubtitle));
    }

    // Variant 0 views under the names the password sheet reads
    public LinearLayout getToggleButton() { return (LinearLayout) arrowIcon; }
    /**
     * These return what inflateSheet stored: getLeftPanel gives pwdOk, getEndIcon pwdCancel,
     * getRightPanel pwdInput, and the title and subtitle getters pwdTitle and pwdSubtitle.
     */
    public View getLeftPanel() { return arrowContainer; }
    public View getEndIcon() { return firstContainer; }
    public View getRightPanel() { return virtualZoneCard; }
    public TextView getTitleView() { return itemFeatureText; }
    public TextView getSubtitleView() { return itemValue; }
}
