/*
 * Records where a Lottie drawable's images live: a folder name that ends in '/', plus the image
 * map and Context when the callback is a View.
 */
package lottie.asset;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssets
{
    public static final Object lock = new Object();
    public final String imagesFolder;
    public final Context context;
    public final Map<String, LottieImageAsset> images;

    public ImageAssets(Drawable.Callback drawableCallback, String folderName, Map imageMap) {
        // Null or empty names stay as given; for example "images" becomes "images/", while
        // "images/" is unchanged.
        if (!TextUtils.isEmpty(folderName) && folderName.charAt(folderName.length() - 1) != '/') {
            folderName = folderName + '/';
        }
        imagesFolder = folderName;
        if (drawableCallback instanceof View) {
            Context context = ((View)drawableCallback).getContext();
            this.context = context;
            images = imageMap;
        } else {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            images = new HashMap();
            context = null;
        }
    }
}
