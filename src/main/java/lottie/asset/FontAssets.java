package lottie.asset;

import A8.g_2;

import N1.c_2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssets {

    public final String                   fontExtension;
    public final g_2                      assetLoader  = new g_2();
    public final HashMap                  fontCache   = new HashMap();
    public final HashMap                  typefaceCache = new HashMap();
    public final AssetManager             assets;

    /**
     * Without a View host there is no Context, so assets stays null and only a warning is logged;
     * users must allow for a null AssetManager.
     */
    public FontAssets(Drawable.Callback drawableCallback) {
        fontExtension = ".ttf";
        if (drawableCallback instanceof View) {
            Context context = ((View)drawableCallback).getContext();
            assets = context.getAssets();
        } else {
            c_2.b("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        }
    }
}
