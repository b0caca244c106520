package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

public class DataHubPreference {
    private final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences("DataHubPreference", Context.MODE_PRIVATE);
    }

    public String getAppname() {
        return preferences.getString("appname", "");
    }

    public void setAppName(String name) {
        preferences.edit().putString("appname", name).apply();
    }

    /**
     * This launch's number, as the decimal string the splash parses: each call counts one more
     * launch (1 at the first start).
     */
    public String getAppLaunchCount() {
        String count = String.valueOf(Integer.parseInt(preferences.getString("launch_count", "0")) + 1);
        preferences.edit().putString("launch_count", count).apply();
        return count;
    }

    /** The app version the stored ads config was loaded for; NA before the first load. */
    public String getAppVersion() {
        return preferences.getString("app_version", DataHubConstant.KEY_NA);
    }

    public void setAppVersion(String version) {
        preferences.edit().putString("app_version", version).apply();
    }

    /** The ads config as the server last sent it; NA when none has come. */
    public String getAdsResponse() {
        return preferences.getString("ads_response", DataHubConstant.KEY_NA);
    }

    public void setAdsResponse(String response) {
        preferences.edit().putString("ads_response", response).apply();
    }

    public void setCdoCount(int count) {
        preferences.edit().putInt("cdo_count", count).apply();
    }
}
