/*
 * Decrypts RSA ciphertext with a Base64 PKCS#8 private key, block by block, and returns the UTF-8
 * text, or null on any failure.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** 用私钥（Base64 的 PKCS#8）解密服务端下发的 RSA 密文（Base64），按密钥长度分块 */
public final class RSAUtils {

    private RSAUtils() {
    }

    public static String decryptByPrivate(String encryptedData, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(encryptedData, Base64.DEFAULT);
            // One ciphertext block is the modulus length in bytes: a 2048-bit key gives 256, so
            // 512 bytes of input are decrypted in two doFinal calls and the plaintexts joined.
            int block = ((RSAKey) key).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Errors in key parsing, Base64 or padding all end as null.
            return null;
        }
    }
}
