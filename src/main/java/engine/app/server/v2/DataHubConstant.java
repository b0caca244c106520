package engine.app.server.v2;

import android.content.Context;

public class DataHubConstant {
    /** This launch's number, counted from 1 at the first start. */
    public static int APP_LAUNCH_COUNT = 1;
    /** A stored value that was never set. */
    public static final String KEY_NA = "NA";

    public final Context context;

    public DataHubConstant(Context context) {
        this.context = context;
    }

    /** The ads config bundled with the app: it bundles none, so NA, as before any load. */
    public String parseAssetData() {
        return KEY_NA;
    }

    /** The screen that shows the app's name and version. */
    public Class<?> showAboutUsPage() {
        return engine.app.ui.AboutUsActivity.class;
    }
}
