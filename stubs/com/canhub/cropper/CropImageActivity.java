/* Stand-in for the image cropper's CropImageActivity (the cropper library is not served here): keeps the picked picture's Uri. */
package com.canhub.cropper;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class CropImageActivity extends AppCompatActivity {
    /** The request code of a camera pick. */
    public static final int j = 2011;
    /** The Uri the camera writes its picture to. */
    public Uri g;
    /** The picked picture, or null when nothing was picked. */
    public Uri cropImageUri;

    /** A picture was picked (null: the pick was cancelled). */
    public void P(Uri resultUri) {
        cropImageUri = resultUri;
    }
}
