/*
 * Feeds images into the crop screen: one constructor launches the camera or the gallery picker,
 * another decodes an existing file upright into the crop view, and onGalleryActivityResult turns a
 * picked content URI into a bitmap for the activity. Every activity call casts view to
 * CroppingActivityV3, so the callbacks object must be that activity. Request codes 9 and 10 tag
 * the camera and gallery results.
 */
package cropper.presenter;

import contract.ActivityCallbacks;

import model.CropperModel;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.tools.camscanner.application.MainApplication;
import com.tools.camscanner.cropper.ui.CroppingActivityV3;
import com.tools.camscanner.utils.AppUtil;

import java.io.File;

public final class CroppingPresenter {
    public ActivityCallbacks view;
    public final CropperModel model;

    public CroppingPresenter(ActivityCallbacks croppingView, CropperModel model, int type) {

        if (croppingView != null) {
            this.view = croppingView;
        } else {
            new IllegalStateException("View must implement CropperView interface");
        }
        this.model = model;
        // Type 4 starts the camera and type 5 the gallery; any other type only stores view and
        // model.
        switch (type) {

            case 4:
                // Camera output goes to a hidden folder in the public Pictures directory, created
                // if missing; every capture uses the same scanner.png path, so a new one
                // overwrites the last.
                File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".PDFScannerTemp");
                if (!temp.exists()) {
                    temp.mkdir();
                }

                String caFileName1 = "scanner.png";

                // The target file is kept on the model and also passed as EXTRA_OUTPUT, where the
                // camera app writes the full image.
                File file = this.model.file = new File(temp, caFileName1);
                CroppingActivityV3 captureActivity = (CroppingActivityV3) this.view;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                captureActivity.startActivityForResult(intent, 9);
                break;
            case 5:
                CroppingActivityV3 croppingActivityV3 = (CroppingActivityV3) this.view;
                croppingActivityV3.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
                break;
        }
    }

    /**
     * Loads the image at imagePath, rotates it upright per its EXIF orientation and hands it to the
     * crop view. Any failure is printed and no image is set.
     */
    public CroppingPresenter(ActivityCallbacks view, CropperModel model, String imagePath) {
        if (view != null) {
            this.view = view;
        } else {
            new IllegalStateException("View must implement CropperView interface");
        }
        this.model = model;
        Bitmap bitmap;
        Matrix matrix = new Matrix();

        File file = new File(imagePath);
        try {
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            // The orientation defaults to 1 (normal) when the tag is absent; only the 90, 180 and
            // 270 tags change the angle, so any other value leaves the image unrotated.
            int attribute = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            int rotationAngle = 0;
            if (attribute == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
            if (attribute == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
            if (attribute == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;
            matrix.postRotate(rotationAngle);
            bitmap = BitmapFactory.decodeFile(file.getPath(), null);
            if (bitmap != null) {
                // The rotated copy covers the whole bitmap with filtering on; for example a
                // 4000x3000 photo tagged ROTATE_90 becomes 3000x4000.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ((CroppingActivityV3) this.view).getBinding().cropImageView.setImageToCrop(rotated);
            }
        }catch ( Exception e){
            System.out.println("exception handle retake image " + e);
        }
    }

    public final void onGalleryActivityResult(Intent data) {
        Log.d("aaaaaaddd", "onGalleryActivityResult: ");

        Log.d("aaaaaaddd", "onGalleryActivityResult: ");
        // Asks the content resolver for the DATA path column of the returned URI; only the first
        // row is read.
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = MainApplication.context.getContentResolver().query(data.getData(), projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();

            String imgDecodableString = cursor.getString(cursor.getColumnIndex(projection[1]));
            cursor.close();
            Bitmap bitmap = null;
            // Paths ending in .mp4 skip onBitmapPicked entirely; for other paths a failed decode
            // leaves bitmap null, and null is passed on.
            if (!imgDecodableString.endsWith(".mp4")) {
                Log.d("aaaaaa", "getBitmap: " + imgDecodableString);
                if (imgDecodableString.endsWith(".mp4")) {

                    Log.d("aaaaaaa", "getBitmap: else ");
                } else {

                    try {
                        bitmap = AppUtil.decodeFile(new File(imgDecodableString));
                    } catch (Exception e) {
                    }
                }
                ((CroppingActivityV3) view).onBitmapPicked(bitmap);

            }
        }
    }

}
