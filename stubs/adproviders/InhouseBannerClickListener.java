/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;
import android.view.View;

public class InhouseBannerClickListener implements View.OnClickListener {
    public InhouseBannerClickListener(InhouseAds ads, Activity activity) {
    }

    @Override
    public void onClick(View view) {
    }
}
