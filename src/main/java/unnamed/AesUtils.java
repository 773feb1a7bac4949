/*
 * Encrypts and decrypts strings with a key given as a 16-character string. Both methods return an
 * empty string instead of throwing when the key is null, the key has the wrong length or any
 * cipher step fails. Encryption turns the cipher bytes into text through CodecFactory's hex codec.
 * Decryption first decodes its input through CodecFactory.getDecoder() and then runs the cipher,
 * so values round-trip only where those two codecs agree.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesUtils {
    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param aesKey  加密密码
     * @return String
     */
    public static String encrypt(String aesKey, String content) {
        long startTime = System.currentTimeMillis();
if (aesKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return "";
        }
        // A key of any other length, for example 15 or 32 characters, is rejected before any
        // cipher work and returns an empty string.
        if (aesKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes(), StringDecoder.decode(new byte[]{},new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // A null content makes getBytes throw a NullPointerException. The catch below turns it
            // into an empty result like any other failure.
            byte[] result = cipher.doFinal(content.getBytes());


            String ret = CodecFactory.getInstance().getHexCodec().encode(result);
            long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return ret;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return "";
        }
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @param aesKey  解密密钥
     * @return String
     */
    public static String decrypt(String content, String aesKey) {
        long startTime = System.currentTimeMillis();
if (aesKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return "";
        }
        if (aesKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{},new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return "";
        }
        try {
            byte[] raw = aesKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{},new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The text is turned back into raw cipher bytes first; input the decoder rejects
            // throws and ends in the catch block as an empty string.
            byte[] encrypted1 = CodecFactory.getDecoder().decode(content);
            byte[] result = cipher.doFinal(encrypted1);
            // Plaintext bytes are read as UTF-8, the same charset used for the key bytes above.
            String ret = new String(result, StandardCharsets.UTF_8.name());
            long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return ret;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295504862L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return "";
        }
    }
}
