/*
 * Typed getters and setters over the private SharedPreferences file named "GCMPreferences". It
 * holds push-topic state, first-start and language flags, splash and dashboard names, feature-use
 * counts and an exit ad timing. Each setter writes with apply, so readers in this process see the
 * value at once while the disk write finishes later. Getters fall back to a default when a key is
 * absent. EngineController writes the onboarding delay into the same file directly.
 */
package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class GCMPreferences {
    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        // Every instance opens the same named file, so values set through one instance are read by
        // all others.
        preferences = context.getSharedPreferences("GCMPreferences", Context.MODE_PRIVATE);
    }

    public long getFullAdsTimingExits() {
        // 0 until a time has been stored.
        return preferences.getLong("FullAdsTimingExits", 0L);
    }

    public void setFullAdsTimingExits(long time) {
        preferences.edit().putLong("FullAdsTimingExits", time).apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so it must not be null.
     */
    public void setRegisterAllTopics(Boolean registered) {
        preferences.edit().putBoolean("registerAllTopics", registered).apply();
    }

    public void setTopicAppVersion(String version) {
        preferences.edit().putString("topicAppVersion", version).apply();
    }

    public void setOnBoardNotificationId(String id) {
        preferences.edit().putString("onBoardNotificationId", id).apply();
    }

    public String getSplashName() {
        return preferences.getString("splashName", null);
    }

    public void setSplashName(String name) {
        preferences.edit().putString("splashName", name).apply();
    }

    public String getDashboardName() {
        return preferences.getString("dashboardName", null);
    }

    public void setDashboardName(String name) {
        preferences.edit().putString("dashboardName", name).apply();
    }

    /** Index into the language screen's list; 0 (English) until one is chosen. */
    public int getLanguage() {
        return preferences.getInt("language", 0);
    }

    public void setLanguage(int index) {
        preferences.edit().putInt("language", index).apply();
    }

    public void setLanguageName(String name) {
        preferences.edit().putString("languageName", name).apply();
    }

    /** True until the first-start purchase page has been closed. */
    public boolean isFirsttime() {
        // Defaults to true, so a fresh install counts as a first start until setFirstTime(false)
        // is stored.
        return preferences.getBoolean("firstTime", true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean("firstTime", firstTime).apply();
    }

    /**
     * Uses a separate key from the boolean "firstTime", so this string never changes isFirsttime.
     */
    public void setFirsttimeString(String firstTime) {
        preferences.edit().putString("firsttimeString", firstTime).apply();
    }

    public void languagePageShown(boolean shown) {
        preferences.edit().putBoolean("languagePageShown", shown).apply();
    }

    public int getRemainingInAppCountFeature1() {
        // The six feature counts start at 0, and only addInAppUse raises them here.
        return preferences.getInt("remainingInAppCountFeature1", 0);
    }

    public int getRemainingInAppCountFeature2() {
        return preferences.getInt("remainingInAppCountFeature2", 0);
    }

    public int getRemainingInAppCountFeature3() {
        return preferences.getInt("remainingInAppCountFeature3", 0);
    }

    public int getRemainingInAppCountFeature4() {
        return preferences.getInt("remainingInAppCountFeature4", 0);
    }

    public int getRemainingInAppCountFeature5() {
        return preferences.getInt("remainingInAppCountFeature5", 0);
    }

    public int getRemainingInAppCountFeature6() {
        return preferences.getInt("remainingInAppCountFeature6", 0);
    }

    /** One more use of a gated feature ("REWARDED_FEATURE_n"). */
    public void addInAppUse(String marker) {
        // Takes the text after the last underscore, so "REWARDED_FEATURE_3" gives the key
        // remainingInAppCountFeature3. With no underscore, lastIndexOf is -1 and the whole marker
        // is appended.
        String key = "remainingInAppCountFeature" + marker.substring(marker.lastIndexOf('_') + 1);
        // Each call reads the stored count, starting from 0, and writes back that count plus one.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    public int getLastPerDayCount() {
        return preferences.getInt("lastPerDayCount", 0);
    }

    public boolean getGcmRegister() {
        // False until GcmRequestCallback stores true on a server reply.
        return preferences.getBoolean("gcmRegister", false);
    }

    public void setGcmRegister(boolean registered) {
        preferences.edit().putBoolean("gcmRegister", registered).apply();
    }

    /** The push token; "NA" until one is known. */
    public String getGcmid() {
        return preferences.getString("gcmid", "NA");
    }

    public String getTopicAppVersion() {
        // NA until a topic subscription or registration stores a version.
        return preferences.getString("topicAppVersion", "NA");
    }

    public boolean getRegisterAllTopics() {
        // GcmTopicHandler sets this true only when the registration reply holds status "0".
        return preferences.getBoolean("registerAllTopics", false);
    }

    public boolean getAllSubscribeTopic() {
        return preferences.getBoolean("allSubscribeTopic", false);
    }

    public void setAllSubscribeTopic(boolean subscribed) {
        preferences.edit().putBoolean("allSubscribeTopic", subscribed).apply();
    }
}
