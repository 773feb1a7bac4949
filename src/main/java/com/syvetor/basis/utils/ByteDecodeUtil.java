/*
 * Encryption prefixes a fresh random 16-byte IV to the CBC ciphertext, and decode splits that
 * prefix back off, so both directions must use the same version. encode is only another name for
 * encrypt. compress drains a Deflater into a growing buffer.
 */
package com.syvetor.basis.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts payloads for the server with AES (CBC, PKCS5 padding; the random IV leads the output) under the key of a
 * key version, decrypts what comes back, and compresses data (deflate).
 * <p>
 * The app server's keys are not known here: a key version's key is the SHA-256 of this app's own key name.
 */
public final class ByteDecodeUtil {
    /**
     * Used by the one-argument decode; encrypt always takes an explicit version.
     */
    private static final int DEFAULT_VERSION = 3;
    private static final int IV_LENGTH = 16;

    private ByteDecodeUtil() {
    }

    /**
     * The SHA-256 digest is 32 bytes; keeping the first 16 gives an AES-128 key.
     */
    private static SecretKeySpec key(int version) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(("payload-key-v" + version).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public static byte[] encrypt(byte[] data, int version) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV for each call makes equal inputs encrypt to different outputs.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(version), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            // PKCS5 always adds 1 to 16 bytes, so 20 input bytes give 32 bytes of body and 48
            // bytes out, and empty input gives 16 + 16 = 32.
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encode(byte[] data, int version) {
        return encrypt(data, version);
    }

    public static byte[] decode(byte[] data, int version) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are read as the IV; an array shorter than that fails inside
            // IvParameterSpec with an unchecked exception, not an IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, key(version), new IvParameterSpec(data, 0, IV_LENGTH));
            // A wrong version or altered bytes normally show up as a padding error, which is
            // rethrown as IllegalStateException.
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decode(byte[] data) {
        return decode(data, DEFAULT_VERSION);
    }

    public static byte[] compress(byte[] data, int level) {
        // The level follows Deflater: 0 to 9, or -1 for its default.
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Each pass writes only the bytes deflate produced, so input of any size comes out through
        // the 4096-byte buffer.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end frees the Deflater's native memory; it is not reached if an exception is thrown
        // earlier.
        deflater.end();
        return out.toByteArray();
    }
}
