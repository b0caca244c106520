package adrequest;

import android.app.Activity;

import adproviders.AdmobBannerHelper;
import adproviders.AppLovinMaxHelper;
import app.listener.AdLoadCallback;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;

/** Loads the rectangle banner of the provider at one index of the rectangle banner chain. */
public class AdRequestHelper {
    private static AdRequestHelper instance;

    public static AdRequestHelper getInstance() {
        if (instance == null) instance = new AdRequestHelper();
        return instance;
    }

    /** An index past the chain does nothing. */
    public static void loadBannerRectangle(Activity activity, String pageId, int index, AdLoadCallback callback) {
        if (index >= Slave.RECTANGLE_BANNER_providers.size()) return;
        AdsProviders provider = Slave.RECTANGLE_BANNER_providers.get(index);
        if ("ApplovinMax_Mediation_Banner_Rect".equals(provider.provider_id)) {
            AppLovinMaxHelper.loadBanner(activity, provider.ad_id, callback);
        } else {
            AdmobBannerHelper.loadBanner(activity, pageId, provider.ad_id, callback);
        }
    }
}
