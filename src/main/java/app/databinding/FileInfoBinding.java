/*
 * Carries the views of the file options sheet as one object, so the dialog code reaches each
 * option row through a field instead of an id lookup. No views are looked up here: the caller
 * supplies every view through the constructor, and getRoot hands back rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemBinding;

/**
 * Holds the views of the file options sheet (layout file_info). Every field is final and is set
 * only by the constructor, in the order FileInfoDialog passes them.
 */
public final class FileInfoBinding implements ItemBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout adContainer;
    public final AppCompatButton confirmButton;
    public final ImageView fileIcon;
    /**
     * Typed AppCompatImageView, unlike fileIcon, which is a plain ImageView.
     */
    public final AppCompatImageView bookmarkIcon;
    public final LinearLayout signOption;
    public final LinearLayout shareOption;
    public final LinearLayout renameOption;
    public final LinearLayout openOption;
    public final LinearLayout printOption;
    public final LinearLayout compressOption;
    /**
     * Unlocking and locking are separate rows, so the caller decides which of the two to show for
     * a given file.
     */
    public final LinearLayout unlockOption;
    public final LinearLayout lockOption;
    public final LinearLayout deleteOption;
    public final LinearLayout moveOption;
    public final LinearLayout mergeOption;
    /**
     * fileName and filePath are the only text views here; they show the chosen file's name and
     * path.
     */
    public final TextView fileName;
    public final TextView filePath;

    /**
     * Arguments are matched purely by position. Thirteen of them share the type LinearLayout, so
     * swapping two option rows still compiles but attaches each click to the wrong row.
     */
    public FileInfoBinding(ConstraintLayout rootLayout, LinearLayout adContainer, AppCompatButton confirmButton,
                           ImageView fileIcon, AppCompatImageView bookmarkIcon, LinearLayout signOption,
                           LinearLayout shareOption, LinearLayout renameOption, LinearLayout openOption,
                           LinearLayout printOption, LinearLayout compressOption, LinearLayout unlockOption,
                           LinearLayout lockOption, LinearLayout deleteOption, LinearLayout moveOption,
                           LinearLayout mergeOption, TextView fileName, TextView filePath) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.confirmButton = confirmButton;
        this.fileIcon = fileIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.signOption = signOption;
        this.shareOption = shareOption;
        this.renameOption = renameOption;
        this.openOption = openOption;
        this.printOption = printOption;
        this.compressOption = compressOption;
        this.unlockOption = unlockOption;
        this.lockOption = lockOption;
        this.deleteOption = deleteOption;
        this.moveOption = moveOption;
        this.mergeOption = mergeOption;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    /**
     * The returned root is the ConstraintLayout passed first to the constructor.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
