/*
 * Routes a notification tap to one of two app screens whose class names are stored in
 * GCMPreferences. onCreate loads both names, cancels the notification whose id came with the
 * intent, then picks a target from the click extras. launchDashboard falls back to launchSplash
 * when no dashboard name is stored. Each launch resolves its class by name, opens it in a fresh
 * task and passes the click extras along, while this activity itself shows a transparent window.
 */
package engine.app.ui;

import callbacks.CacheCallback;
import callbacks.DebugLog;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;


import engine.app.adshandler.AHandler;
import engine.app.adshandler.CrossPromoController;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;

public class MapperActivity extends Activity {

  /**
   * Filled in onCreate before either launch method runs; both methods build their intent from
   * these names, so they must be set first.
   */
  public String splashName, dashboardName;
  public MapperActivity() {

  }

  /**
   * Opens the splash screen only when splashName is set, but finishes this activity either way, so
   * a missing name simply closes it.
   */
  public final void launchSplash(String clickType, String clickValue)
  {
    if(splashName != null)
    {
      Intent splash = new Intent();
      splash.setClassName(MapperActivity.this, splashName);
      // NEW_TASK together with CLEAR_TASK replaces the current task stack, so pressing back from
      // the target does not return here.
      splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      splash.putExtra("click_type",clickType);
      splash.putExtra("click_value",clickValue);
      try
      {
        startActivity(splash);
      } catch (ActivityNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    finish();
  }
  public final void launchDashboard(String clickType, String clickValue, boolean isUpdate)
  {
    // A null or empty dashboard name sends the tap to the splash screen instead, with the same
    // click extras.
    if(dashboardName!=null && !dashboardName.isEmpty()) {
      AHandler handler = AHandler.getInstance();
      new CrossPromoController(MapperActivity.this).loadPromoData(false, new CacheCallback());
      handler.showLaunchFullAdIfEligible(MapperActivity.this, "cacheLaunchFullAd", new DebugLog());

      Intent dashboard = new Intent();
      dashboard.setClassName(MapperActivity.this, dashboardName);
      dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      dashboard.putExtra("click_type", clickType);
      dashboard.putExtra("click_value", clickValue);
      // isUpdate is sent under the same "from_cdo_page" key that onCreate reads, so the dashboard
      // can tell whether the tap came from that page.
      dashboard.putExtra("from_cdo_page", isUpdate);

      try {
        startActivity(dashboard);

      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    }
    else {
      launchSplash(clickType,clickValue);
    }
  }
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    GCMPreferences pref = new GCMPreferences(MapperActivity.this);
      splashName = pref.getSplashName();
    dashboardName = pref.getDashboardName();

    Intent intent = getIntent();
    String clickType = intent.getStringExtra("click_type");

    String value = intent.getStringExtra("click_value");

    String from_inhouse = intent.getStringExtra("from_inhouse");
    boolean isFromWebPage = intent.getBooleanExtra("from_cdo_page", false);

    // Without the extra the id defaults to 0, and cancel then targets notification 0.
    int notiID = intent.getIntExtra("keynotiId", 0);
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null)
      notificationManager.cancel(notiID);
    System.out.println("0643 key value "+value+"  "+notiID+" "+from_inhouse +" "+isFromWebPage);

    // With either click extra missing there is nothing to route, so the activity just closes.
    if(clickType != null && value != null)
    {
      // Example: value "gcm_applaunch" goes to the dashboard; otherwise from_inhouse "true" in any
      // case also goes there with isUpdate false, a true from_cdo_page goes there with isUpdate
      // true, and anything else goes to the splash screen.
      if(value.equals("gcm_applaunch"))
      {
        launchDashboard(clickType,value, false);
      }
      else
      {
        if(from_inhouse != null && from_inhouse.equalsIgnoreCase("true"))
        {
          launchDashboard(clickType,value, false);
        }

        else if(isFromWebPage)
        {
          launchDashboard(clickType,value, true);
        }
        else {
          launchSplash(clickType,value);
        }
      }
    }
    else
    {
      finish();
    }

  }
}
