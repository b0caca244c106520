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

    public int getAppLaunchCount() {
        return preferences.getInt("launch_count", 0);
    }

    public void setAppLaunchCount(int count) {
        preferences.edit().putInt("launch_count", count).apply();
    }
}
