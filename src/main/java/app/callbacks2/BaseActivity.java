package app.callbacks2;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import engine.app.adshandler.AHandler;

/** The base of the file manager's screens (VideoActivityWhats, AppActionBar); FileActions shares from it. */
public abstract class BaseActivity extends AppCompatActivity {
    /** Puts the ad engine's banner for pageId into container (the no-ad stand-in's is empty). */
    public void loadBanner(LinearLayout container, String pageId) {
        container.addView(AHandler.getInstance().getTopBanner(this, pageId));
    }
}
