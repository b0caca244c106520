/*
 * Decides whether a gated feature may run at once or must first show a full-screen prompt, and
 * builds that prompt. showRewardedPrompt is the entry point: it reads the local use count for the
 * marker, asks shouldShowPrompt, and then either calls the callback's onComplete straight away or
 * opens a dialog whose listeners receive a RewardedPromptCallback. shouldShowPrompt reads the
 * per-feature value from getFreeUseCount and, for the value "R", asks isRewardedEligible, which
 * checks the remote rewarded settings and a stored counter. Remote settings come from static Slave
 * fields, and local counts come from the GCMPreferences held by the instance.
 */
package app.rewarded;

import app.media.ui.MultiActionClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.R;
import androidx.camera.camera2.internal.i_2;
import androidx.fragment.app.FragmentActivity;

import app.helper.MoreAppsHelper;
import app.helper.RewardedAdCache;

import com.example.more_tools.fragment.DialogButtonListener;
import com.example.more_tools.fragment.DialogCloseListener;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;

import app.compat.ColorCompat;

import app.listener.ActionClickListener;
import adrequest.LoadAdData;

public final class RewardedUtils {

    public interface RewardedMarker {
    }

    /**
     * Continuation for the gated action: showRewardedPrompt calls onComplete directly when no
     * prompt is needed, and otherwise passes it with the marker to RewardedPromptCallback.
     */
    public interface RewardedCallback {
        void onComplete();
    }

    /**
     * Local store read for each feature's remaining count and for the per-day rewarded count that
     * is compared against the remote daily limit.
     */
    public final GCMPreferences preferences;
    /**
     * Used to build the dialog, load resources and drawables, and request ads; shouldShowPrompt
     * also uses it for its purchase check.
     */
    public final Activity activity;

    public RewardedUtils(FragmentActivity activity) {
            this.activity = activity;
        preferences = new GCMPreferences(activity);
    }


    // Free use count of a feature, taken from the "#"-separated remote value
    @NonNull
    public static String getFreeUseCount(@NonNull String marker) {
        // The value is split on "#", and the marker picks a position, from REWARDED_FEATURE_1 at
        // field 0 to REWARDED_FEATURE_6 at field 5. For "2#R#F", REWARDED_FEATURE_2 gets "R". A
        // marker whose position is past the end throws, is caught below and yields "". A null
        // value, a value without "#" or an unknown marker also gives "".
        String rawValue = Slave.REWARDED_VIDEO_freeusecount;
        if (rawValue != null && rawValue.contains("#")) {
            try {
                String[] counts = rawValue.split("#");
                if (counts.length > 0) {
                    switch (marker) {
                        case "REWARDED_FEATURE_1": return counts[0];
                        case "REWARDED_FEATURE_2": return counts[1];
                        case "REWARDED_FEATURE_3": return counts[2];
                        case "REWARDED_FEATURE_4": return counts[3];
                        case "REWARDED_FEATURE_5": return counts[4];
                        case "REWARDED_FEATURE_6": return counts[5];
                        default: return "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Returns true only when the user has not purchased, the rewarded status is exactly "true",
     * the day count has reached the parsed start date, the per-day limit is not "0", and the
     * stored navigation counter has reached the parsed navigation threshold.
     */
    public static boolean isRewardedEligible(Activity activity) {

        Log.d("Slave.hasPurchased(activity)", String.valueOf(Slave.hasPurchased(activity)));
        if (Slave.hasPurchased(activity))
            return false;

        boolean isRewardedAvailable = false;
        try {
            if (Slave.REWARDED_VIDEO_status.equals("true")) {
                int dayNumber = MoreAppsHelper.getDayCount(activity);
                String startDate = Slave.REWARDED_VIDEO_start_date;
                int startDateInt = MoreAppsHelper.parseCount(startDate);
                if (dayNumber >= startDateInt) {
                    if (!Slave.REWARDED_VIDEO_perdaylimit.equals("0")) {
                        // Reached on every call that passes the checks above, so this is not a
                        // pure query; showRewardedPrompt runs it once per prompt.
                        MoreAppsHelper.setRewardedCount(activity,-1);
                        // The counter lives in its own preferences file under the same key name,
                        // and a missing entry reads as 0. Example: a stored 3 against a navigation
                        // value of "3" gives 3 >= 3, so setRewardedCount is called with 0 and the
                        // result is true; a stored 2 leaves the result false.
                        SharedPreferences preferences = activity.getSharedPreferences("rewardedservicecount", Context.MODE_PRIVATE);
                        int getLoadPreNavCount = preferences.getInt("rewardedservicecount", 0);
                        int podNavCountInt = MoreAppsHelper.parseCount(Slave.REWARDED_VIDEO_nevigation);
                        if (getLoadPreNavCount >= podNavCountInt) {
                            MoreAppsHelper.setRewardedCount(activity,0);
                            isRewardedAvailable = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null remote field, leaves the result false.
            e.printStackTrace();
        }

        return isRewardedAvailable;
    }


    /**
     * Decision order on the feature value: a purchase returns false first; "R" returns true only
     * if isRewardedEligible passes; any number other than -1, including "0", returns true; and
     * "-1", "F", "" or an ineligible "R" all end at false. The purchase check uses the instance's
     * activity, and the argument goes only to isRewardedEligible.
     */
    public final boolean shouldShowPrompt(Activity activity, @NonNull String marker) {

        try {
            String showFreeUseCount = getFreeUseCount(marker);
            System.out.println("Dana RewardedUtils.isShowIAPPrompt "+showFreeUseCount);
            if (Slave.hasPurchased(this.activity)) {
                return false;
            }


            if (showFreeUseCount.equals("R")) {
                if (isRewardedEligible(activity)) {
                    return true;
                }
            }

            // Parsing a non-numeric value such as "R" or "F" throws here, and the exception is
            // swallowed so the checks that follow still run.
            try {
                if (Integer.parseInt(showFreeUseCount) != -1) {
                    return true;
                }
            } catch (Exception e) {
            }

            if (showFreeUseCount.equals("F")) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void showRewardedPrompt(@NonNull String marker, @NonNull RewardedCallback callback) {
        // An unknown marker keeps this at -1, but its feature value is "", so shouldShowPrompt
        // returns false and onComplete runs without a dialog.
        int localusecount = -1;
        switch (marker) {
            case "REWARDED_FEATURE_1": localusecount=preferences.getRemainingInAppCountFeature1();break;
            case "REWARDED_FEATURE_2": localusecount=preferences.getRemainingInAppCountFeature2(); break;
            case "REWARDED_FEATURE_3": localusecount=preferences.getRemainingInAppCountFeature3(); break;
            case "REWARDED_FEATURE_4": localusecount=preferences.getRemainingInAppCountFeature4(); break;
            case "REWARDED_FEATURE_5": localusecount=preferences.getRemainingInAppCountFeature5(); break;
            case "REWARDED_FEATURE_6": localusecount=preferences.getRemainingInAppCountFeature6(); break;
            default:
                break;
        }

        System.out.println("Dana RewardedUtils.showRewardedAndContinuePrompt "+marker);
        // When no prompt is needed, the callback runs synchronously in the else branch. Otherwise
        // it goes to RewardedPromptCallback, and any later call depends on the dialog's listeners.
        if (shouldShowPrompt(activity, marker)) {
            RewardedPromptCallback phoneBookfragmentContact2 = new RewardedPromptCallback(this,marker,callback);
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.native_full_screen_dialog_box);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Back presses and outside taps do not dismiss the dialog; the dialog object is passed
            // to the listeners wired below.
            dialog.setCancelable(false);


            RelativeLayout popAdTopBtn = dialog.findViewById(R.id.popAdTopBtn);
            View popAdSaveBtn = dialog.findViewById(R.id.popAdSaveBtn);
            RelativeLayout popAdWatch = dialog.findViewById(R.id.popAdWatch);
            LinearLayout inappbuyrow = dialog.findViewById(R.id.layoutRemoveAds);
            LinearLayout layoutRemain = dialog.findViewById(R.id.layoutRemain);
            ImageView buttoncross = dialog.findViewById(R.id.buttoncross);
            ImageView avtarIcon = dialog.findViewById(R.id.addDialogIcon);
            TextView titleTextView = dialog.findViewById(R.id.description);
            TextView textViewdailyuse = dialog.findViewById(R.id.textViewdailyuse);
            TextView textViewremainuse = dialog.findViewById(R.id.textViewremainuse);
            ProgressBar progressBardailyuse = dialog.findViewById(R.id.progressBardailyuse);
            ProgressBar progressBarremainuse = dialog.findViewById(R.id.progressBarremainuse);

            avtarIcon.setImageDrawable(ColorCompat.getDrawable(activity, R.drawable.premierenative));

            LinearLayout linShowNativeAd = dialog.findViewById(R.id.adview);

            linShowNativeAd.addView(AHandler.getInstance().getRectangleBanner(activity, "INAPP_PROMPT_"));
            // Rewarded path. If no loaded ad is cached, one is requested and popAdSaveBtn goes to
            // the load callback; otherwise popAdSaveBtn is hidden.
            // For "R" the prompt opens only when shouldShowPrompt found the rewarded path eligible.
            if (getFreeUseCount(marker).equals("R")) {
                popAdWatch.setVisibility(View.GONE);
                popAdTopBtn.setVisibility(View.VISIBLE);
                RewardedAdCache adCache = RewardedAdCache.getInstance(activity);
                if (adCache.cachedAd == null || !adCache.isLoaded) {
                    AHandler handler = AHandler.getInstance();
                    i_2 loadCallback = new i_2(popAdSaveBtn, 19);
                    // The ad is requested only when the user has not purchased and the rewarded
                    // status is "true". Otherwise popAdSaveBtn keeps the visibility it has in the
                    // layout.
                    if (!Slave.hasPurchased(activity) && Slave.REWARDED_VIDEO_status.equals("true")) {
                        LoadAdData loadAdData = new LoadAdData();
                        loadAdData.index = 0;
                        handler.getNewNavCacheRewardedAds(activity, loadAdData, loadCallback);
                    }
                } else {
                    popAdSaveBtn.setVisibility(View.GONE);
                }


                // Daily limit reached: with a limit of "5" and a stored per-day count of 5, the
                // remaining-use row and popAdTopBtn are hidden and the limit title is shown.
                if (preferences.getLastPerDayCount() >= MoreAppsHelper.parseCount(Slave.REWARDED_VIDEO_perdaylimit)) {
                    layoutRemain.setVisibility(View.GONE);

                    popAdTopBtn.setVisibility(View.GONE);
                    titleTextView.setText(activity.getResources().getString(R.string.iap_prompt_title_rewarded_limit));

                } else {
                    // Below the limit, for example a count of 2 against "5", the title shows 5,
                    // and the bar and text read 2/5.
                    titleTextView.setText(activity.getResources().getString(R.string.iap_prompt_title_rewarded, MoreAppsHelper.parseCount(Slave.REWARDED_VIDEO_perdaylimit)));
                    progressBardailyuse.setMax(MoreAppsHelper.parseCount(Slave.REWARDED_VIDEO_perdaylimit));
                    progressBardailyuse.setProgress(preferences.getLastPerDayCount());
                    textViewdailyuse.setText(preferences.getLastPerDayCount() + "/" + Slave.REWARDED_VIDEO_perdaylimit);
                }
            } else {

                // Free-use branch, for numeric values. A parsed value of 0 shows the plain
                // purchase title with no watch button. A local count at or above the value shows
                // the limit title. Anything lower shows popAdWatch with progress, so a local count
                // of 1 against a parsed 3 shows 1/3.
                popAdTopBtn.setVisibility(View.GONE);
                if (MoreAppsHelper.parseCount(getFreeUseCount(marker)) == 0) {
                    titleTextView.setText(activity.getResources().getString(R.string.iap_prompt_title));
                    popAdWatch.setVisibility(View.GONE);
                } else if (localusecount >= MoreAppsHelper.parseCount(getFreeUseCount(marker))) {
                    layoutRemain.setVisibility(View.GONE);
                    popAdWatch.setVisibility(View.GONE);
                    titleTextView.setText(activity.getResources().getString(R.string.iap_prompt_title_rewarded_limit));
                } else {
                    popAdWatch.setVisibility(View.VISIBLE);
                    titleTextView.setText(activity.getResources().getString(R.string.iap_prompt_title_rewarded_feature, MoreAppsHelper.parseCount(getFreeUseCount(marker))));
                    progressBarremainuse.setMax(MoreAppsHelper.parseCount(getFreeUseCount(marker)));
                    progressBarremainuse.setProgress(localusecount);
                    textViewremainuse.setText(localusecount + "/" + MoreAppsHelper.parseCount(getFreeUseCount(marker)));

                }


            }


            // Four of the five listeners share the same RewardedPromptCallback. popAdSaveBtn's
            // listener gets this object and the activity instead.
            popAdTopBtn.setOnClickListener(new App004RewardedClickListener(this, phoneBookfragmentContact2, dialog, activity));
            popAdSaveBtn.setOnClickListener(new ActionClickListener(6, this, activity));
            popAdWatch.setOnClickListener(new DialogButtonListener(3, dialog, phoneBookfragmentContact2));
            buttoncross.setOnClickListener(new DialogCloseListener(8, dialog, phoneBookfragmentContact2));
            inappbuyrow.setOnClickListener(new MultiActionClickListener(phoneBookfragmentContact2, 13));
            dialog.show();

        } else {
            callback.onComplete();
        }
    }

}
