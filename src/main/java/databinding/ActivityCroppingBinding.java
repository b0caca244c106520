/*
 * Holds the page editor's views as final fields, handed in already found by whoever builds it; the
 * constructor does no lookup and no null check. Three of them work together for filters. CropTask
 * fills recyclerView with the filter list, FilterSeekBarListener turns seekBar progress into
 * strength, and FilterAdapter.draw reads imageView and writes to previewImageView.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;

import me.pqpo.smartcropperlib.view.CropImageView;

/** The scanner's page editor (CroppingActivityV3): the page pager, the crop and preview views, the tool rows. */
public final class ActivityCroppingBinding {
    /**
     * The layout's outer view, also what getRoot returns.
     */
    public final RelativeLayout root;
    public final FrameLayout mainFrame;
    /**
     * The crop view from the smartcropper library.
     */
    public final CropImageView cropImageView;
    public final ImageView folderActionIcon;
    public final FrameLayout upperFrame;
    public final FrameLayout lowerFrame;
    public final LinearLayout optionLayout;
    public final RelativeLayout editorLayout;
    public final LinearLayout actionLayout;
    public final LinearLayout folderActionLayout;
    public final LinearLayout pageLayout;
    public final LinearLayout modeLayout;
    public final LinearLayout extraLayout;
    public final LinearLayout folderOptionLayout;
    public final LinearLayout folderToolsLayout;
    public final RelativeLayout pagerContainer;
    /**
     * This view must show a BitmapDrawable whenever a filter is drawn, since draw casts its
     * drawable to that type and filters its bitmap.
     */
    public final ShapeableImageView imageView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final LinearLayout adjustLayout;
    /**
     * After CropTask runs, this is a horizontal list whose adapter is CropTask.FilterAdapter, and
     * FilterSeekBarListener casts the adapter to that type.
     */
    public final RecyclerView recyclerView;
    public final AppCompatTextView applyButton;
    /**
     * CropTask sets it to its max, so a new page starts at full strength. Progress over max gives
     * a strength from 0 to 1, so 50 of 100 mixes halfway.
     */
    public final SeekBar seekBar;
    public final TabLayout tabLayout;
    /**
     * Gets a new ARGB_8888 bitmap of the page's size on every draw.
     */
    public final ShapeableImageView previewImageView;
    public final View dividerView;
    public final ViewPager2 viewPager;

    /**
     * Argument order must match the fields one to one. Two ShapeableImageView arguments and
     * several LinearLayout arguments share a type, so swapping them still compiles.
     */
    public ActivityCroppingBinding(RelativeLayout root, FrameLayout mainFrame, CropImageView cropImageView,
                                   ImageView folderActionIcon, FrameLayout upperFrame, FrameLayout lowerFrame,
                                   LinearLayout optionLayout, RelativeLayout editorLayout, LinearLayout actionLayout,
                                   LinearLayout folderActionLayout, LinearLayout pageLayout, LinearLayout modeLayout,
                                   LinearLayout extraLayout, LinearLayout folderOptionLayout, LinearLayout folderToolsLayout,
                                   RelativeLayout pagerContainer, ShapeableImageView imageView,
                                   AVLoadingIndicatorView loadingIndicator, LinearLayout adjustLayout,
                                   RecyclerView recyclerView, AppCompatTextView applyButton, SeekBar seekBar,
                                   TabLayout tabLayout, ShapeableImageView previewImageView, View dividerView,
                                   ViewPager2 viewPager) {
        this.root = root;
        this.mainFrame = mainFrame;
        this.cropImageView = cropImageView;
        this.folderActionIcon = folderActionIcon;
        this.upperFrame = upperFrame;
        this.lowerFrame = lowerFrame;
        this.optionLayout = optionLayout;
        this.editorLayout = editorLayout;
        this.actionLayout = actionLayout;
        this.folderActionLayout = folderActionLayout;
        this.pageLayout = pageLayout;
        this.modeLayout = modeLayout;
        this.extraLayout = extraLayout;
        this.folderOptionLayout = folderOptionLayout;
        this.folderToolsLayout = folderToolsLayout;
        this.pagerContainer = pagerContainer;
        this.imageView = imageView;
        this.loadingIndicator = loadingIndicator;
        this.adjustLayout = adjustLayout;
        this.recyclerView = recyclerView;
        this.applyButton = applyButton;
        this.seekBar = seekBar;
        this.tabLayout = tabLayout;
        this.previewImageView = previewImageView;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
