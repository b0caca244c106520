package dialogs;

import android.view.View;

import com.tools.camscanner.R;
import com.tools.camscanner.landing.ui.ShareDetailsActivity;

/**
 * The export screen's standard PDF choice (kind 0: the premium choice goes off and the standard label
 * is marked; the other half is ViewClickHandler's) and its second button (kind 1: leave the screen).
 */
public final class ShareOptionSelectListener implements View.OnClickListener {
    public final ShareDetailsActivity activity;
    public final int kind;

    public ShareOptionSelectListener(ShareDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.radioOption6.setChecked(false);
            activity.binding.standardText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            activity.binding.premiumText.setTextColor(activity.getResources().getColor(R.color.textColorPrimary));
            activity.premiumEnabled = false;
        } else {
            activity.finish();
        }
    }
}
