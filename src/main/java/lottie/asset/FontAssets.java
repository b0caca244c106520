/*
 * Holds font lookup state for a Lottie drawable: a .ttf extension, a reusable MutablePair and two
 * caches, plus the AssetManager taken from the hosting View's context.
 */
package lottie.asset;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssets {

    public final String                   fontExtension;
    public final MutablePair               assetLoader  = new MutablePair();
    public final HashMap                  fontCache   = new HashMap();
    public final HashMap                  typefaceCache = new HashMap();
    public final AssetManager             assets;

    public FontAssets(Drawable.Callback drawableCallback) {
        fontExtension = ".ttf";
        // Assets are reached only through a View's context; any other callback, including null,
        // leaves assets null after logging a warning.
        if (drawableCallback instanceof View) {
            Context context = ((View)drawableCallback).getContext();
            assets = context.getAssets();
        } else {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        }
    }
}
