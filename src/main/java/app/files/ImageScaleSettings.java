package app.files;

import android.app.Activity;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.a.m_2;
import com.example.more_tools.R;

/**
 * How an image fills its page ("maintain_aspect_ratio" or "stretch_image") and the image-scale
 * dialog; m_2 reads the dialog on OK.
 */
public class ImageScaleSettings {
    public String scaleType;

    public ImageScaleSettings(SharedPreferences preferences) {
        this.scaleType = preferences.getString("image_scale_type", "maintain_aspect_ratio");
    }

    /** Shows the image-scale dialog; alwaysSave keeps the choice even with the box unticked. */
    public MaterialDialog showScaleDialog(Activity activity, boolean alwaysSave, SharedPreferences preferences) {
        return new MaterialDialog.Builder(activity)
                .title(R.string.w2_image_scale)
                .customView(R.layout.dialog_image_scale, true)
                .positiveText(R.string.w2_ok)
                .onPositive(new m_2(this, 1, Boolean.valueOf(alwaysSave), preferences))
                .show();
    }
}
