/* Stand-in for Firebase Cloud Messaging's notification image download (not served here): no push message
   arrives, so there is no image to fetch; a download fails as it does without a network. */
package com.google.firebase.messaging;

import android.graphics.Bitmap;

import java.io.IOException;

public class ImageDownload {
    public Bitmap blockingDownload() throws IOException {
        throw new IOException("no notification image to download");
    }
}
