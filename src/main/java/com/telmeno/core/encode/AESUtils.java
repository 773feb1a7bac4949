/*
 * Encrypts and decrypts strings with AES. The key is derived anew on each call from a system
 * property, and null is returned whenever anything fails.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数的 AES 加密（AES/ECB/PKCS5Padding，结果 Base64）。
 * 密钥取自系统属性 {@code telmeno.aes.key}，经 MD5 得到 128 位密钥。
 */
public final class AESUtils {

    public static final String KEY_PROPERTY = "telmeno.aes.key";

    private AESUtils() {
    }

    private static SecretKeySpec key() throws Exception {
        byte[] raw = System.getProperty(KEY_PROPERTY, "").getBytes(StandardCharsets.UTF_8);
        // MD5 always gives 16 bytes, so the key is AES-128 whatever the length of the property.
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(raw), "AES");
    }

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text, ends here as null, so callers must check the
            // result.
            return null;
        }
    }

    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or broken padding all return null.
            return null;
        }
    }
}
