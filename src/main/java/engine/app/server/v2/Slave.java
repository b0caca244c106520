/*
 * Holds the ads and premium config in public static fields that the whole engine reads and writes.
 * Each ad slot starts with one Admob provider and an empty ad id, the start dates start at "0",
 * and many strings start empty or null until a config reply overwrites them. The six tier flags
 * are plain static booleans: they start false, the billing screens set them, and hasPurchased
 * combines them. Nothing here is saved, so every value returns to these defaults when the process
 * restarts.
 */
package engine.app.server.v2;

import android.content.Context;

import engine.app.server.v4.AdsProviders;
import engine.app.server.v4.PageEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads and premium config as the engine reads it: the app's defaults until a config reply
 * replaces them, plus the premium tier flags the billing screens set.
 */
public class Slave {
    /** Cross-promotion banners from the config server; empty until it answers. */
    public static ArrayList<CrossPromotionalBannerResponse> Cross_Promotional_Banner_List = new ArrayList<>();
    /**
     * Each slot gets its own list from providers. Changing one slot's list leaves the others
     * alone, even where two slots share a provider id, as full and launch full do.
     */
    public static List<AdsProviders> FULL_ADS_providers = providers("Admob_FullAds");
    public static List<AdsProviders> LAUNCH_FULL_ADS_providers = providers("Admob_FullAds");
    public static List<AdsProviders> APP_OPEN_ADS_providers = providers("Admob_OpenFullAds");
    public static List<AdsProviders> REWARDED_VIDEO_providers = providers("Admob_Rewarded_Video");
    public static List<AdsProviders> BOTTOM_BANNER_providers = providers("Admob_Banner");
    public static List<AdsProviders> TOP_BANNER_providers = providers("Admob_Banner");
    public static List<AdsProviders> LARGE_BANNER_providers = providers("Admob_Banner_Large");
    public static List<AdsProviders> RECTANGLE_BANNER_providers = providers("Admob_Banner_Rect");
    public static List<AdsProviders> NATIVE_MEDIUM_providers = providers("Admob_Native_Medium");
    public static List<AdsProviders> NATIVE_LARGE_providers = providers("Admob_Native_Large");
    /**
     * Starts empty, so a lookup for any key gives null until entries are put.
     */
    public static Map<String, List<PageEvents>> FULL_ADS_PAGE_EVENT_LIST = new HashMap<>();
    public static ArrayList<LaunchNonRepeatCount> LAUNCH_NON_REPEAT_COUNT = new ArrayList<>();

    /**
     * All nine start dates default to the string "0", never null.
     */
    public static String FULL_ADS_start_date = "0", LAUNCH_FULL_ADS_start_date = "0", BOTTOM_BANNER_start_date = "0",
            TOP_BANNER_start_date = "0", LARGE_BANNER_start_date = "0", RECTANGLE_BANNER_start_date = "0",
            NATIVE_MEDIUM_start_date = "0", NATIVE_LARGE_start_date = "0", REWARDED_VIDEO_start_date = "0";
    public static String BOTTOM_BANNER_call_native = "bottom_banner", TOP_BANNER_call_native = "top_banner",
            LARGE_BANNER_call_native = "banner_large", RECTANGLE_BANNER_call_native = "banner_rectangle",
            NATIVE_MEDIUM_call_native = "native_medium", NATIVE_LARGE_call_native = "native_large";
    public static String BOTTOM_BANNER_SHOW_COLLAPSIBLE = "false", TOP_BANNER_SHOW_COLLAPSIBLE = "false",
            LARGE_BANNER_SHOW_COLLAPSIBLE = "false";
    public static String LAUNCH_FULL_ADS_show_after = "1", LAUNCH_REPEAT_FULL_ADS = "2", FULL_ADS_nevigation = "3";
    public static String LAUNCH_REPEAT_EXIT = "", LAUNCH_REPEAT_RATE = "", LAUNCH_REPEAT_REMOVEADS = "";
    public static String UPDATES_updateTYPE = "", UPDATES_version = "", UPDATES_prompttext = "", ETC_2 = "", ETC_4 = "";
    /**
     * These four fields, and the other fields below that have no initializer, start null rather
     * than empty.
     */
    public static String FULL_ADS_src, FULL_ADS_clicklink, LAUNCH_FULL_ADS_src, LAUNCH_FULL_ADS_clicklink;
    public static String ADMOB_FULL_ID_STATIC = "", ADMOB_BANNER_ID_STATIC = "", ADMOB_BANNER_ID_LARGE_STATIC = "",
            ADMOB_NATIVE_MEDIUM_ID_STATIC = "";
    /**
     * Cross promotion starts off: CP_is_start is "no", and the package name, image and link are
     * null.
     */
    public static String CP_is_start = "no", CP_package_name, CP_startday = "0", CP_camp_img, CP_camp_click_link;
    public static String EXIT_TYPE = "type1";
    /** The privacy policy page the server config names (none without a server). */
    public static String ABOUTDETAIL_PRIVACYPOLICY = "";
    public static String INAPP_THEME_TYPE = "theme1", INAPP_TOP_TITLE, INAPP_BENEFIT_TITLE, INAPP_BENEFIT_SUBTITLE = "";
    public static String INAPP_VIDEO_URL, INAPP_THUMB_URL, INAPP_THEME2_OFFER_ICON, INAPP_THEME2_PREMIUM_DEFAULT;
    public static String INAPP_EXPERIMENT_STATUS = "false", INAPP_EXPERIMENT_TYPE, INAPP_EXPERIMENT_ISTIMER = "false",
            INAPP_EXPERIMENT_ID, INAPP_EXPERIMENT_BANNERID;
    /**
     * Rewarded video starts off ("false") with a daily limit of "0", and the free-use count starts
     * null.
     */
    public static String REWARDED_VIDEO_status = "false", REWARDED_VIDEO_perdaylimit = "0", REWARDED_VIDEO_nevigation = "0",
            REWARDED_VIDEO_freeusecount;
    public static String game_ads_responce_show_status, game_ads_responce_provider, game_ads_responce_title,
            game_ads_responce_sub_title, game_ads_responce_icon, game_ads_responce_Link, game_ads_responce_button_text,
            game_ads_responce_button_bg_color, game_ads_responce_button_text_color, getGame_ads_responce_position_name,
            getGame_ads_responce_view_type_game, getGame_ads_responce_page_id;

    /**
     * Static booleans start false, so hasPurchased is false until a billing screen sets one.
     */
    public static boolean IS_PRO, IS_YEARLY, IS_HALFYEARLY, IS_QUARTERLY, IS_MONTHLY, IS_WEEKLY;

    public static boolean hasPurchased(Context context) {
        // True as soon as any one of the six tier flags is set.
        return IS_PRO || IS_YEARLY || IS_HALFYEARLY || IS_QUARTERLY || IS_MONTHLY || IS_WEEKLY;
    }

    /** Least gap between two navigation full ads, in milliseconds. */
    public static long fullAdsNavigationTime() {
        // A fixed value of 30 seconds; no config field changes it.
        return 30_000L;
    }

    private static List<AdsProviders> providers(String providerId) {
        // Wrapping in an ArrayList makes the list changeable, where the singletonList alone would
        // reject add and remove.
        return new ArrayList<>(Collections.singletonList(new AdsProviders(providerId, "")));
    }
}
