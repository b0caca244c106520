package com.tools.camscanner.utils;

import ads.AdsHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Matrix4f;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import fragments.BaseFragment2;
import helpers.Helper;

public final class AppUtil {

    /**
     * Subclass of IOException that adds only a serial version, so a caller can catch this case
     * apart from other I/O failures.
     */
    public static class FileAlreadyExistsException extends IOException {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Subclass of IOException that adds only a serial version, so a caller can catch this case
     * apart from other I/O failures.
     */
    public static class DirectoryNotEmptyException extends IOException {
        private static final long serialVersionUID = 1L;
    }

// Delete file


    public static void deleteRecursive(File fileOrDirectory) {
        // Deletes depth first: a directory's contents are removed before the directory itself, and
        // plain files go straight to the final delete.
        Log.d("ssssvvvvvv", "deleteRecursive: 1" + fileOrDirectory.getAbsolutePath());
        if (fileOrDirectory.isDirectory()) {
            Log.d("ssssvvvvvv", "deleteRecursive: 2" + fileOrDirectory.getPath());

            // Children must go first because File.delete does not remove a directory that still
            // has entries.
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        // Runs for files and for directories whose children were handled above; its boolean result
        // is not read, so a failed delete passes silently.
        fileOrDirectory.delete();
    }

// Create thumbnail

    public static Bitmap decodeFile(File f) {
        // Reads the file twice, once for its size only and once for pixels, so the full-size image
        // never has to fit in memory. It returns null on any IOException, including a missing
        // file, and on OutOfMemoryError.
        Log.d("aaaaaa", "decodeFile: " + f.getName());
        try {
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds the first decode fills outWidth and outHeight without
            // allocating pixels. If it cannot read the image, both stay -1, so the loop below
            // stops at once and scale stays 1.
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            // find the correct scale value. It should be a power of 2
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // Halves both sides while the next halving would keep both at 512 or more. For
            // example, 4000x3000 passes twice (2000x1500, then 1000x750) and stops, since 500
            // would fall below 512; scale is then 4.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < 512 || height_tmp / 2 < 512)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            // Steps back one power of two, so the 4000x3000 example decodes with scale 2 at about
            // 2000x1500. A 1500x1200 image reaches scale 2 in the loop and drops back to 1, so it
            // decodes at full size.
            if (scale >= 2) {
                scale /= 2;
            }
            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize keeps one pixel out of every scale along each axis; scale is always a
            // power of two here.
            o2.inSampleSize = scale;
            // The second stream has to be new, because the first one was used up by the bounds
            // pass and is already closed.
            try (FileInputStream stream2 = new FileInputStream(f)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError o) {
            return null;
        }
    }


    public static String getCommonMimeType(AbstractCollection<File> files) {

        String mimetype = null;
        String basetype = null;

        for (Iterator<File> it = files.iterator(); it.hasNext(); ) {

            File file = it.next();

            // Directories are skipped, so they neither widen nor narrow the result.
            if (!file.isDirectory()) {

                String mimetype2 = getMimeType(file);

                // The first file's type becomes the running result, and the part before '/'
                // becomes the base that later types are tested against.
                if (mimetype == null) {
                    try {
                        mimetype = mimetype2;
                        basetype = mimetype2.substring(0, mimetype2.indexOf('/'));
                    } catch (Exception e) {
                        // If the base cannot be cut out, the whole set falls back to the wildcard
                        // at once.
                        return "*/*";
                    }
                } else {
                    if (mimetype.equalsIgnoreCase(mimetype2)) {
                        // same type as before, nothing changes
                    } else if (mimetype2.startsWith(basetype)) {
                        mimetype = AdsHelper.concat(basetype, "/*");
                    } else {
                        return "*/*";
                    }
                }
            }
        }
        if (mimetype == null) {
            return "*/*";
        } else {
            return mimetype;
        }
    }

    public static String getMimeType(File f) {
        String type = null;
        MimeTypeMap instance = MimeTypeMap.getSingleton();
        String name = f.getName();
        // Takes the text after the last dot, so "scan.tar.gz" gives "gz". A name with no dot, or
        // one ending in a dot, gives an empty extension.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";

        type = instance.getMimeTypeFromExtension(extension);

        if (type == null) {
            type = "*/*";
        }

        return type;
    }


// Format date, format kích thước

    public static String formatDate(long milliseconds) {
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe and a
        // shared instance could garble output under concurrent use. The pattern puts no space
        // after the comma, and the time zone and month names follow the device defaults.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MMM dd,yyyy HH:mm", Locale.getDefault());
        Date d = new Date(milliseconds);
        return dateFormat.format(d);
    }

    /**
     * Sizes of zero or below return "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole part of log base 1024 of size. For 1536 it is 1.058, truncated
        // to 1, giving 1536 / 1024 = 1.5 and "1.5 KB". For 1023 it is 0, giving "1,023 B". The
        // five units cover digitGroups 0 to 4, which means sizes below 1024^5.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands, so 1,500,000 bytes gives
        // 1.43 MB, shown as "1.4 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * A single shared instance, created once when AppUtil is loaded.
     */
    public static final Helper helper = new Helper(0);


    /**
     * Returns a new bitmap for each position except 0, where the very same input object comes back
     * rather than a copy. Any position outside 0 to 17 returns null, so callers must check before
     * use.
     */
    public static Bitmap applyFilter(BaseFragment2 baseFragment2, Context context, int position, Bitmap bitmapOriginal) {

        switch (position) {
            case 0:
                // Trả về bản gốc khi chọn Filter 0
                return bitmapOriginal;
            case 1:
                // Cases 1 to 14 share one pattern. Each makes a new RenderScript context and an
                // output bitmap of the input's size and config. It copies the input into an
                // allocation, runs an intrinsic into an output allocation of the same type, then
                // copies that back into the bitmap. Each value is also stored in baseFragment2's
                // fields, replacing whatever an earlier call left there.
                RenderScript rs = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap = baseFragment2.outputBitmap = Bitmap.createBitmap(bitmapOriginal.getWidth(),
                        bitmapOriginal.getHeight(),
                        bitmapOriginal.getConfig());

                Allocation input = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs, bitmapOriginal);
                Allocation output = baseFragment2.outputAllocation = Allocation.createTyped(rs, input.getType());
                // The convolution adds up the 3x3 neighbourhood around each pixel, weighted by the
                // nine coefficients, on four 8-bit channels.
                ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));

                // These weights add up to 1.7, so a flat area brightens: a channel of 100 becomes
                // 170, while 200 would be 340 and clamps to 255.
                float[] coefficients = new float[]{
                        0.2f, 0.3f, 0.2f,
                        0.1f, 0.1f, 0.1f,
                        0.2f, 0.3f, 0.2f
                };
                // The input and coefficients must be set before forEach runs. copyTo comes last
                // because the results exist only in the output allocation until then.
                script.setInput(input);
                script.setCoefficients(coefficients);
                script.forEach(output);
                output.copyTo(bitmap);
                return bitmap;

            case 2:
                RenderScript rs2 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap2 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(
                                bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input2 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs2, bitmapOriginal);
                Allocation output2 = baseFragment2.outputAllocation = Allocation.createTyped(rs2, input2.getType());
                ScriptIntrinsicConvolve3x3 script2 = ScriptIntrinsicConvolve3x3.create(rs2, Element.U8_4(rs2));
                // These weights add up to exactly 1, so flat areas keep their value. Only pixels
                // whose neighbours differ between the corner weighted -2 and the opposite corner
                // weighted 2 change, and negative results clamp to 0.
                float[] coefficients2 = new float[]{
                        -2, -1, 0,
                        -1, 1, 1,
                        0, 1, 2
                };
                script2.setInput(input2);
                script2.setCoefficients(coefficients2);
                script2.forEach(output2);
                output2.copyTo(bitmap2);
                return bitmap2;
            case 3:
                RenderScript rs3 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap3 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input3 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs3, bitmapOriginal);
                Allocation output3 = baseFragment2.outputAllocation = Allocation.createTyped(rs3, input3.getType());
                // The colour matrix intrinsic multiplies each pixel's four channels by a 4x4
                // matrix, and results are clamped to the 0 to 255 range of each 8-bit channel.
                ScriptIntrinsicColorMatrix script3 = ScriptIntrinsicColorMatrix.create(rs3, Element.U8_4(rs3));

                float[] coefficients3 = new float[]{
                        0.309f, 0.409f, 0.309f, 0,
                        0.609f, 0.309f, 0.409f, 0,
                        0.42f, 0.42f, 0.2f, 0,
                        0, 0, 0, 1
                };
                // Matrix4f takes the sixteen values as one flat array.
                Matrix4f matrix = new Matrix4f(coefficients3);

                script3.setColorMatrix(matrix);
                // Unlike the convolution cases, this intrinsic takes its input as an argument to
                // forEach rather than through setInput.
                script3.forEach(input3, output3);
                output3.copyTo(bitmap3);
                return bitmap3;
            case 4:
                RenderScript rs4 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap4 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input4 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs4, bitmapOriginal);
                Allocation output4 = baseFragment2.outputAllocation = Allocation.createTyped(rs4, input4.getType());
                ScriptIntrinsicColorMatrix script4 = ScriptIntrinsicColorMatrix.create(rs4, Element.U8_4(rs4));

                // Off-diagonal weights mix the channels into each other. Negative entries can push
                // a channel below 0, where the 8-bit output clamps it to 0.
                float[] coefficients4 = new float[]{
                        1.728147f, -0.412105f, 0.541145f, 0,
                        0.28937826f, 1.1883553f, -1.1763717f, 0,
                        -1.0175253f, 0.22374965f, 1.6352267f, 0,
                        0, 0, 0, 1
                };
                Matrix4f matrix4 = new Matrix4f(coefficients4);

                script4.setColorMatrix(matrix4);
                script4.forEach(input4, output4);
                output4.copyTo(bitmap4);
                return bitmap4;

            case 5:
                RenderScript rs5 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap5 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input5 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs5, bitmapOriginal);
                Allocation output5 = baseFragment2.outputAllocation = Allocation.createTyped(rs5, input5.getType());
                ScriptIntrinsicColorMatrix script5 = ScriptIntrinsicColorMatrix.create(rs5, Element.U8_4(rs5));

                // Unlike the other matrices here, the entries outside the top-left 3x3 block are
                // not those of the identity, so alpha takes part in the channel mixing.
                float[] coefficients5 = new float[]{
                        1.2f, 0.1f, 0.2f, 0.7f,
                        0.7f, 1f, 0f, -0.5f,
                        -0.7f, 0.2f, 0.5f, 1.3f,
                        0, -0.1f, 0, 0.9f
                };
                Matrix4f matrix5 = new Matrix4f(coefficients5);

                script5.setColorMatrix(matrix5);
                script5.forEach(input5, output5);
                output5.copyTo(bitmap5);
                return bitmap5;

            case 6:
                RenderScript rs6 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap6 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input6 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs6, bitmapOriginal);
                Allocation output6 = baseFragment2.outputAllocation = Allocation.createTyped(rs6, input6.getType());
                ScriptIntrinsicColorMatrix script6 = ScriptIntrinsicColorMatrix.create(rs6, Element.U8_4(rs6));

                float[] farbimatrixX = new float[]{
                        1.229946f, 0.020952377f, 0.38324407f, 0f,
                        0.4501389f, 1.1873742f, -0.10693325f, -0.34008488f,
                        0.13167344f, 1.0636892f, 0f, 0f,
                        0f, 0f, 11.91f, 11.91f,
                        11.91f, 0f
                };
                Matrix4f matrix6 = new Matrix4f(farbimatrixX);

                script6.setColorMatrix(matrix6);
                script6.forEach(input6, output6);
                output6.copyTo(bitmap6);
                return bitmap6;

            case 7:
                RenderScript rs7 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap7 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input7 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs7, bitmapOriginal);
                Allocation output7 = baseFragment2.outputAllocation = Allocation.createTyped(rs7, input7.getType());
                ScriptIntrinsicColorMatrix script7 = ScriptIntrinsicColorMatrix.create(rs7, Element.U8_4(rs7));

                // A pure diagonal matrix scales red, green and blue by 1.44 each and keeps alpha.
                // A channel of 100 becomes 144, while 200 would be 288 and clamps to 255.
                float[] farbimatrixX7 = new float[]{
                        1.44f, 0f, 0f, 0f,
                        0f, 1.44f, 0f, 0f,
                        0f, 0f, 1.44f, 0f,
                        0f, 0f, 0f, 1f
                };
                Matrix4f matrix7 = new Matrix4f(farbimatrixX7);

                script7.setColorMatrix(matrix7);
                script7.forEach(input7, output7);
                output7.copyTo(bitmap7);
                return bitmap7;

            case 8:
                RenderScript rs8 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap8 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input8 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs8, bitmapOriginal);
                Allocation output8 = baseFragment2.outputAllocation = Allocation.createTyped(rs8, input8.getType());
                ScriptIntrinsicColorMatrix script8 = ScriptIntrinsicColorMatrix.create(rs8, Element.U8_4(rs8));

                // With negative weights on the diagonal, each channel pulls its own output down.
                // Bright inputs tend to clamp to 0 unless the other terms add enough back.
                float[] farbimatrixX8 = new float[]{
                        -2f, -1f, 1f, -2f,
                        0f, -2f, 0f, 1f,
                        0f, 0f, -1f, 1f,
                        0f, 0f, 0f, 1f
                };
                Matrix4f matrix8 = new Matrix4f(farbimatrixX8);

                script8.setColorMatrix(matrix8);
                script8.forEach(input8, output8);
                output8.copyTo(bitmap8);
                return bitmap8;

            case 9:
                RenderScript rs9 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap9 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input9 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs9, bitmapOriginal);
                Allocation output9 = baseFragment2.outputAllocation = Allocation.createTyped(rs9, input9.getType());
                ScriptIntrinsicColorMatrix script9 = ScriptIntrinsicColorMatrix.create(rs9, Element.U8_4(rs9));


                // The diagonal keeps the first two channels and scales the third by 1.3, so a
                // third-channel value of 100 gives 130 before the small off-diagonal terms are
                // added.
                float[] faribi9 = new float[]{
                        1.0f, 0.0f, 0.1f, -0.1f,
                        0.0f, 1.0f, 0.2f, 0.0f,
                        0.0f, 0.0f, 1.3f, 0.0f,
                        0.0f, 0.0f, 0.0f, 1.0f
                };
                Matrix4f matrix9 = new Matrix4f(faribi9);

                script9.setColorMatrix(matrix9);
                script9.forEach(input9, output9);
                output9.copyTo(bitmap9);
                return bitmap9;

            case 10:
                RenderScript rs10 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap10 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input10 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs10, bitmapOriginal);
                Allocation output10 = baseFragment2.outputAllocation = Allocation.createTyped(rs10, input10.getType());
                ScriptIntrinsicColorMatrix script10 = ScriptIntrinsicColorMatrix.create(rs10, Element.U8_4(rs10));


                float[] faribi10 = new float[]{
                        -0.35970530f, 0.37725273f, 0.66384166f, 0,
                        1.5668082f, 0.4566682f, 1.1261392f, 0,
                        -0.14710288f, 0.22607906f, -0.72998080f, 0,
                        0, 0, 0, 1                };
                Matrix4f matrix10 = new Matrix4f(faribi10);

                script10.setColorMatrix(matrix10);
                script10.forEach(input10, output10);
                output10.copyTo(bitmap10);
                return bitmap10;

            case 11:
                RenderScript rs11 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap11 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input11 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs11, bitmapOriginal);
                Allocation output11 = baseFragment2.outputAllocation = Allocation.createTyped(rs11, input11.getType());
                ScriptIntrinsicColorMatrix script11 = ScriptIntrinsicColorMatrix.create(rs11, Element.U8_4(rs11));


                // Each colour channel only shrinks here. A pixel of (200, 200, 200) becomes (60,
                // 130, 98) and keeps its alpha.
                float[] faribi11 = new float[]{
                        0.3f, 0, 0, 0,
                        0, 0.65f, 0, 0,
                        0, 0, 0.49f, 0,
                        0, 0, 0, 1
                };
                Matrix4f matrix11 = new Matrix4f(faribi11);

                script11.setColorMatrix(matrix11);
                script11.forEach(input11, output11);
                output11.copyTo(bitmap11);
                return bitmap11;

            case 12:
                RenderScript rs12 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap12 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input12 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs12, bitmapOriginal);
                Allocation output12 = baseFragment2.outputAllocation = Allocation.createTyped(rs12, input12.getType());
                ScriptIntrinsicColorMatrix script12 = ScriptIntrinsicColorMatrix.create(rs12, Element.U8_4(rs12));


                // The first channel is zeroed outright, the second kept at 78 percent and the
                // third left unchanged.
                float[] faribi12 = new float[]{
                        0, 0, 0, 0,
                        0, 0.78f, 0, 0,
                        0, 0, 1, 0,
                        0, 0, 0, 1
                };
                Matrix4f matrix12 = new Matrix4f(faribi12);

                script12.setColorMatrix(matrix12);
                script12.forEach(input12, output12);
                output12.copyTo(bitmap12);
                return bitmap12;

            case 13:
                RenderScript rs13 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap13 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input13 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs13, bitmapOriginal);
                Allocation output13 = baseFragment2.outputAllocation = Allocation.createTyped(rs13, input13.getType());
                ScriptIntrinsicColorMatrix script13 = ScriptIntrinsicColorMatrix.create(rs13, Element.U8_4(rs13));


                float[] faribi13 = new float[]{
                        2.10279130f, -0.29821262f, 0.42128146f, 0,
                        0.22289757f, 1.68701200f, -0.8834213f, 0,
                        -0.76568890f, 0.17120072f, 2.02213980f, 0,
                        0, 0, 0, 1
                };
                Matrix4f matrix13 = new Matrix4f(faribi13);

                script13.setColorMatrix(matrix13);
                script13.forEach(input13, output13);
                output13.copyTo(bitmap13);
                return bitmap13;

            case 14:
                RenderScript rs14 = baseFragment2.renderScript = RenderScript.create(context);
                Bitmap bitmap14 = baseFragment2.outputBitmap =
                        Bitmap.createBitmap(bitmapOriginal.getWidth(),
                                bitmapOriginal.getHeight(),
                                bitmapOriginal.getConfig());
                Allocation input14 = baseFragment2.inputAllocation = Allocation.createFromBitmap(rs14, bitmapOriginal);
                Allocation output14 = baseFragment2.outputAllocation = Allocation.createTyped(rs14, input14.getType());
                ScriptIntrinsicColorMatrix script14 = ScriptIntrinsicColorMatrix.create(rs14, Element.U8_4(rs14));


                float[] faribi14 = new float[]{
                        1.27488530f, -0.22851132f, 0.44108868f, 0,
                        0.32366425f, 0.95514080f, -0.7059358f, 0,
                        -0.6985495f, 0.17337048f, 1.16484700f, 0,
                        0, 0, 0, 1
                };
                Matrix4f matrix14 = new Matrix4f(faribi14);

                script14.setColorMatrix(matrix14);
                script14.forEach(input14, output14);
                output14.copyTo(bitmap14);
                return bitmap14;

            case 15:
                // Randomly turns bright pixels white
                int width15 = bitmapOriginal.getWidth();
                int height15 = bitmapOriginal.getHeight();

                int[] pixels15 = new int[width15 * height15];
                // All pixels are copied into one array with a row stride of width, so the pixel at
                // row y and column x sits at index y * width + x.
                bitmapOriginal.getPixels(pixels15, 0, width15, 0, 0, width15, height15);

                Random r15 = new Random();

                // Despite their names, x15 walks rows and y15 walks columns, which matches the
                // row-major index computed below.
                for (int x15 = 0; x15 < height15; x15++) {
                    for (int y15 = 0; y15 < width15; y15++) {
                        int index15 = x15 * width15 + y15;
                        int r15_ = Color.red(pixels15[index15]);
                        int g15_ = Color.green(pixels15[index15]);
                        int b15_ = Color.blue(pixels15[index15]);

                        // nextInt(255) draws 0 to 254. A pixel turns white when its smallest
                        // channel beats the draw. A pixel of (200, 180, 250) survives a draw of
                        // 190 but turns white on a draw of 150, so its chance of turning white is
                        // 180 in 255, about 71 percent.
                        int random15 = r15.nextInt(255);
                        if (r15_ > random15 && g15_ > random15 && b15_ > random15) {
                            pixels15[index15] = Color.rgb(255, 255, 255);
                        }
                    }
                }

                // RGB_565 stores no alpha and keeps only 5, 6 and 5 bits per channel, so
                // transparency is lost and colours are quantised in the result. The unseeded
                // Random also makes each call's output differ.
                Bitmap bm15 = Bitmap.createBitmap(width15, height15, Bitmap.Config.RGB_565);
                bm15.setPixels(pixels15, 0, width15, 0, 0, width15, height15);
                return bm15;

            case 16:
                // Mixes random color noise into every pixel
                int width = bitmapOriginal.getWidth();
                int height = bitmapOriginal.getHeight();

                int[] pixels = new int[width * height];
                bitmapOriginal.getPixels(pixels, 0, width, 0, 0, width, height);

                Random r = new Random();

                for (int x16 = 0; x16 < height; x16++) {
                    for (int y16 = 0; y16 < width; y16++) {
                        int index16 = x16 * width + y16;
                        // Each channel gets its own draw of 0 to 254, made anew for every pixel.
                        int random_red = r.nextInt(255);
                        int random_green = r.nextInt(255);
                        int random_blue = r.nextInt(255);
                        // Color.rgb sets alpha to 255, so the OR makes every pixel fully opaque.
                        // OR can only turn bits on, so no channel ever decreases: a red of 0x40
                        // with a draw of 0x12 becomes 0x52.
                        pixels[index16] = Color.rgb(random_red, random_green, random_blue) | pixels[index16];
                    }
                }

                // Unlike case 15, the result keeps the input's config.
                Bitmap bm16 = Bitmap.createBitmap(width, height, bitmapOriginal.getConfig());
                bm16.setPixels(pixels, 0, width, 0, 0, width, height);
                return bm16;


            case 17:
                // Grayscale by luminance weights
                Bitmap bitmap17 = Bitmap.createBitmap(bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), bitmapOriginal.getConfig());
                int width17 = bitmapOriginal.getWidth();
                int height17 = bitmapOriginal.getHeight();
                int pixel17, a17, r17, g17, b17, grey17;

                // Works pixel by pixel through getPixel and setPixel instead of bulk arrays, so
                // the cost grows with one pair of calls per pixel.
                for (int x17 = 0; x17 < width17; x17++) {
                    for (int y17 = 0; y17 < height17; y17++) {
                        pixel17 = bitmapOriginal.getPixel(x17, y17);

                        a17 = Color.alpha(pixel17);
                        r17 = Color.red(pixel17);
                        g17 = Color.green(pixel17);
                        b17 = Color.blue(pixel17);

                        // The weights add up to 1, so grey stays within 0 to 255. For (200, 100,
                        // 50) it is 59.8 + 58.7 + 5.7 = 124.2, truncated to 124, while alpha
                        // passes through unchanged.
                        grey17 = (int) (r17 * 0.299 + g17 * 0.587 + b17 * 0.114);

                        bitmap17.setPixel(x17, y17, Color.argb(a17, grey17, grey17, grey17));
                    }
                }
                return bitmap17;

            // Positions outside 0 to 17 produce no bitmap and touch none of the fragment's fields.
            default:
                return null;
        }
    }

}
