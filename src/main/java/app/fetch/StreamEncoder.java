/*
 * Holds one untyped store whose role depends on the method that uses it. As an Encoder it copies
 * an InputStream into a file with a buffer from an ArrayPool held in store, while transformPath
 * needs a List of trim-path contents. The int constructor builds a main-looper Handler, an
 * ArrayList or an ArrayDeque, and the Object constructor wraps any value. Each method casts store
 * to its own type, so store must match before that method runs.
 */
package app.fetch;

import androidx.core.os.HandlerCompat;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Path;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class StreamEncoder implements Encoder {
    public Object store;

    /**
     * 1 gives an asynchronous Handler on the main looper, 2 an ArrayList, and any other value an
     * ArrayDeque.
     */
    public StreamEncoder(int i) {
        switch (i) {
            case 1:
                this.store = HandlerCompat.createAsync(Looper.getMainLooper());
                return;
            case 2:
                this.store = new ArrayList();
                return;
            default:
                this.store = new ArrayDeque();
                return;
        }
    }

    /**
     * Applies trims from the last entry to the first, skipping null or hidden ones. Start and end
     * are divided by 100 and offset by 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    public void transformPath(Path path) {
        int size = ((List) this.store).size() - 1;
        while (size >= 0) {
            TrimPathContent trimPath = (TrimPathContent) ((List) this.store).get(size);
            if (trimPath != null && !trimPath.isHidden()) {
                Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100.0f, trimPath.getEnd().getValue() / 100.0f, trimPath.getOffset().getValue() / 360.0f);
            }
            size--;
        }
    }

    public StreamEncoder(Object obj) {
        this.store = obj;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        boolean log;
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) this.store;
        OutputStream outputStream = null;
        // Borrows a 64 KiB buffer; every exit closes the output stream and returns the buffer to
        // the pool, while the input stream stays open. A full copy returns true, an IOException
        // returns false and is logged at debug level when enabled, and other throwables are
        // rethrown.
        byte[] bArr = (byte[]) arrayPool.get(65536, byte[].class);
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read != -1) {
                    outputStream.write(bArr, 0, read);
                } else {
                    outputStream.close();
                    log = true;
                    try {
                        outputStream.close();
                    } catch (IOException unused) {
                    }
                    ((ArrayPool) this.store).put(bArr);
                    return log;
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            log = false;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            ((ArrayPool) this.store).put(bArr);
            return log;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused3) {
                }
            }
            ((ArrayPool) this.store).put(bArr);
            throw th;
        }
    }

    /**
     * Returns the first call's result; if it throws, falls back to a lowercase-hex MD5 of the
     * default-charset bytes, or an empty string if that fails too.
     */
    public static String hashString(String str) {
        try {
            return com.ironsource.sdk.utils.c_2.a(str);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(str.getBytes());
                byte[] digest = instance.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 255 makes each byte unsigned and short values gain a leading
                    // zero, so -1 gives "ff" and 10 gives "0a".
                    String hexString = Integer.toHexString(b & 255);
                    if (hexString.length() < 2) {
                        hexString = "0" + hexString;
                    }
                    sb.append(hexString);
                }
                return sb.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        }
    }

    public void setStore(Object holder) {
        this.store = holder;
    }

    public StreamEncoder() {
    }
}
