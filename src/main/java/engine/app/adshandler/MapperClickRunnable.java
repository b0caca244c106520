/*
 * Acts on a click target carried in the click_type and click_value extras of the activity's
 * launching Intent. A "url" type opens click_value through a view intent carrying Custom Tabs
 * extras for the share menu, session, instant apps, toolbar colour and share state. A "deeplink"
 * type maps one of a fixed set of keys to a MoreAppsHelper action, the rate prompt or the
 * remove-ads prompt. If either extra is missing nothing happens, unknown types and keys are
 * ignored, and any exception is caught and printed.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;

import app.helper.MoreAppsHelper;

public final class MapperClickRunnable implements Runnable {
    public final AHandler adsHandler;
    public final Activity activity;

    public MapperClickRunnable(AHandler adsHandler, Activity activity) {
        this.adsHandler = adsHandler;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        System.out.println("AHandler.callingForMapper " + clickType + " " + clickValue);
        if (clickType != null && clickValue != null) {
            try {
                if (clickType.equalsIgnoreCase("url")) {
                    // Open the URL in a Custom Tab with the app's toolbar colour
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    // The resource colour is OR-ed with 0xff000000 to force full alpha, so the
                    // toolbar is always opaque.
                    Integer toolbarColor = ContextCompat.getColor(activity, 2131099807) | 0xff000000;
                    viewIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
                    if (!viewIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle sessionBundle = new Bundle();
                        // Putting the session key with a null binder is what marks the intent as a
                        // Custom Tabs request when no session exists. Without it, a browser treats
                        // the intent as a plain view.
                        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        viewIntent.putExtras(sessionBundle);
                    }
                    viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Bundle colorBundle = new Bundle();
                    if (toolbarColor != null) {
                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    viewIntent.putExtras(colorBundle);
                    // In the Custom Tabs library, share state 1 turns the share button on.
                    viewIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
                    viewIntent.setData(Uri.parse(clickValue));
                    // If no app can handle the parsed URI, startActivity throws, and the catch
                    // below logs the message.
                    activity.startActivity(viewIntent);
                } else if (clickType.equalsIgnoreCase("deeplink")) {
                    // A String switch compares with equals, so deeplink keys are case-sensitive,
                    // unlike click_type.
                    switch (clickValue) {
                        case "gcm_moreapp":
                            new MoreAppsHelper().showMoreApps(activity);
                            break;
                        case "gcm_rateapp":
                            RateAppPrompt.show(true, activity);
                            break;
                        case "gcm_removeads":
                            AHandler.showRemoveAdsPrompt(activity, "Home_Mapper");
                            break;
                        case "gcm_feedback":
                            new MoreAppsHelper().sendFeedback(activity);
                            break;
                        case "gcm_shareapp":
                            new MoreAppsHelper().shareApp(activity);
                            break;
                        case "gcm_force_appUpdate":
                            new MoreAppsHelper().showForceUpdate(activity);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                System.out.println("AHandler.callingForMapper excep " + e.getMessage());
            }
        }
    }
}
