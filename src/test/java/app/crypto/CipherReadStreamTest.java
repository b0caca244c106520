/*
 * Round-trips 1300 bytes through AES/CBC/PKCS5Padding. One fresh cipher encrypts the bytes, and
 * CipherReadStream decrypts the result through a second fresh cipher. Reads of 100 bytes must then
 * rebuild the plain bytes exactly. The same ciphertext cut short by one byte must make a plain
 * read throw InvalidCipherTextIOException.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;
import org.junit.Test;

/** A stream decrypted through the cipher gives back the plain bytes; a bad last block fails. */
public class CipherReadStreamTest {
    private static final SecretKeySpec KEY = new SecretKeySpec(new byte[16], "AES");
    private static final IvParameterSpec IV = new IvParameterSpec(new byte[16]);

    /**
     * Each call builds and inits a new Cipher, so the encrypting and decrypting instances share no
     * state and differ only in mode.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, KEY, IV);
        return cipher;
    }

    @Test
    public void decryptsAcrossChunksAndRejectsBadPadding() throws Exception {
        // 1300 bytes pad to 1312, which is 82 blocks of 16, so reads of 100 end mid-block and the
        // stream must carry bytes between chunks.
        byte[] plain = new byte[1300];
        Arrays.fill(plain, (byte) 'x');
        System.arraycopy("first chunk".getBytes(StandardCharsets.US_ASCII), 0, plain, 0, 11);
        byte[] secret = cipher(Cipher.ENCRYPT_MODE).doFinal(plain);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (CipherReadStream in = new CipherReadStream(new ByteArrayInputStream(secret), cipher(Cipher.DECRYPT_MODE))) {
            byte[] buffer = new byte[100];
            for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        assertArrayEquals(plain, out.toByteArray());

        // 1312 minus one leaves 1311 bytes, not a multiple of 16, so the last block cannot be
        // decrypted and unpadded.
        byte[] cut = Arrays.copyOf(secret, secret.length - 1);
        CipherReadStream broken = new CipherReadStream(new ByteArrayInputStream(cut), cipher(Cipher.DECRYPT_MODE));
        assertThrows(InvalidCipherTextIOException.class, () -> {
            while (broken.read() != -1) { }
        });
    }
}
