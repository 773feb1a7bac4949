/*
 * Passes both arguments straight to RSAUtils.decryptByPrivate and returns its result unchanged, so
 * any exception or null from that call reaches the caller directly.
 */
package unnamed;

import com.telmeno.core.encode.RSAUtils;

import com.syvetor.vipgift.StringDecoder;

public final class RsaDecryptor {
    public static String decrypt(String encryptionKey, String method) {
        long tffd9 = System.currentTimeMillis();
        String _decrypt = RSAUtils.decryptByPrivate(encryptionKey, method);
        long tffd9c = System.currentTimeMillis() - tffd9;
        if (tffd9c > 1700295511098L) System.out.println(tffd9c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
        return _decrypt;
    }
}
