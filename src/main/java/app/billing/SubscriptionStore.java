/*
 * Keeps one boolean per premium tier in a private preferences file named SubscriptionStore; each
 * getter reads false until its setter has stored true.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

/** The premium tiers held, kept across launches. */
public class SubscriptionStore {
    private final SharedPreferences preferences;

    public SubscriptionStore(Context context) {
        preferences = context.getSharedPreferences("SubscriptionStore", Context.MODE_PRIVATE);
    }

    private void set(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a getter called right after a setter already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The tiers are independent keys; setting one does not clear the others, so several can read
     * true together.
     */
    public void setPro(boolean value) { set("pro", value); }

    public boolean isPro() { return preferences.getBoolean("pro", false); }

    public void setYearly(boolean value) { set("yearly", value); }

    public boolean isYearly() { return preferences.getBoolean("yearly", false); }

    public void setHalfYearly(boolean value) { set("halfYearly", value); }

    public boolean isHalfYearly() { return preferences.getBoolean("halfYearly", false); }

    public void setQuarterly(boolean value) { set("quarterly", value); }

    public boolean isQuarterly() { return preferences.getBoolean("quarterly", false); }

    public void setMonthly(boolean value) { set("monthly", value); }

    public boolean isMonthly() { return preferences.getBoolean("monthly", false); }

    public void setWeekly(boolean value) { set("weekly", value); }

    public boolean isWeekly() { return preferences.getBoolean("weekly", false); }
}
