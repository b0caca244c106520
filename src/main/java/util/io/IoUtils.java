/*
 * Static helpers that turn bytes into hex, copy streams through an 8 KB buffer, and close or
 * manipulate file descriptors through thin pass-throughs that let platform exceptions propagate.
 * No state is shared, so the calls can happen in any order.
 */
package util.io;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class IoUtils {

    /**
     * Convert given byte[] to hex string.
     *
     * @param bytes the bytes to convert to a hex string
     * @return the given bytes as a hex string.
     */
    public static String toHexString(final byte[] bytes) {

        // Each byte gives two lowercase hex digits, and %02x on a Byte ignores the sign; for
        // example {0x0f, (byte)0xa0} gives "0fa0".
        final StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            hexString.append(String.format("%02x", bytes[i]));
        }
        return hexString.toString();
    }

    /**
     * An utility function to close the given Closeable.
     *
     * @param closeable the object to close
     */
    public static void closeQuietly(final Closeable closeable) {

        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (final RuntimeException rethrown) {
            throw rethrown;
        } catch (final Exception ignore) {
            // let it go
        }
    }

    /**
     * An int[] is widened into a new array, a long[] is returned as the same reference without
     * copying, and any other type, or null, yields null.
     */
    public static long[] toLongArray(Serializable array) {
        if (array instanceof int[]) {
            int[] intArray = (int[]) array;
            long[] result = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                result[i] = intArray[i];
            }
            return result;
        }
        if (array instanceof long[]) {
            return (long[]) array;
        }
        return null;
    }

    public static void copyBytes(InputStream reader, OutputStream os, int len) throws IOException {
        byte[] buffer = new byte[8192];
        int num = len;
        // Reads exactly len bytes in chunks of at most 8192, and a short read throws even if more
        // data would follow; for example len 10000 needs reads of 8192 then 1808. A len of zero or
        // less copies nothing.
        while (num > 0) {
            int toRead = Math.min(num, buffer.length);
            int read = reader.read(buffer, 0, toRead);
            if (read != toRead) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            num -= read;
            os.write(buffer, 0, read);
        }
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // Copies until read returns -1; neither stream is flushed or closed here.
        while ((count = is.read(buffer)) != -1) {
            os.write(buffer, 0, count);
        }
    }

    public static final class MediaRetrieverUtils {

        public static void setDataSource(final MediaMetadataRetriever mmr, final MediaDataSource mds) {

            mmr.setDataSource(mds);
        }
    }

    public static final class FileDescriptorUtils {

        public static void close(final FileDescriptor fd) throws ErrnoException {

            Os.close(fd);
        }

        public static FileDescriptor dup(final FileDescriptor fd) throws ErrnoException {

            return Os.dup(fd);
        }

        public static long seek(final FileDescriptor fd, final long offset, final int whence) throws ErrnoException {

            return Os.lseek(fd, offset, whence);
        }
    }


}
