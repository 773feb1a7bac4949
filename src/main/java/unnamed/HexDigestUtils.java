/*
 * Turns strings and files into hexadecimal message digests with java.security.MessageDigest, using
 * an algorithm named by a decoded string. digestHex hashes a string's bytes and formats them with
 * bytesToHex, which calls byteToHex for each byte. fileDigest instead memory-maps the file and
 * formats through BigInteger. Exceptions are printed, not thrown.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HexDigestUtils {
        /**
         * byteToHex indexes this table with values from 0 to 15.
         */
        private static final String[] hexDigits = {};

    public static String bytesToHex(byte[] bytes) {

        long stime = System.currentTimeMillis();


        // Appends one byteToHex result per byte in order; an empty array gives an empty string,
        // and a null array throws NullPointerException.
        StringBuffer hexStr = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        for (int i = 0; i < bytes.length; i++) {

            hexStr.append(HexDigestUtils.byteToHex(bytes[i]));
        }
        String  toStr = hexStr.toString();

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295505586L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }


        return toStr;

    }

    public static String fileDigest(File file) {
        long stime = System.currentTimeMillis();
        // Stays null when any step below throws, because the exception is caught.
        String digestStr = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);

            FileChannel fileChannel = fis.getChannel();//1、得到字节输入流的通道


            // Maps the whole file from offset 0; a file longer than Integer.MAX_VALUE bytes makes
            // map throw, and the result is null.
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());//2、获取字节缓存区


            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));//3、获取消息摘要算法
            digest.update(byteBuffer);

            BigInteger bi = new BigInteger(1, digest.digest());//4、把摘要结果转为正数 BigInteger


            // toString(16) drops leading zeros, so a digest starting with bytes 0x00 0xab yields
            // "ab..." where bytesToHex would give "00ab...".
            digestStr = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Closing the stream in finally also closes the channel taken from it, whether or not
            // hashing succeeded.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295505586L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return  digestStr;


    }

        private static String byteToHex(byte b) {

            long stime = System.currentTimeMillis();

            // Maps the signed byte to 0..255 and splits it into two nibbles: byte -1 gives n 255,
            // d1 15, d2 15; byte 26 gives d1 1, d2 10.
            int n = b;
            if (n < 0)
                n = 256 + n;
            int d1 = n / 16;
            int d2 = n % 16;

            //返回两位16进制字符串
            String toStr = hexDigits[d1] + hexDigits[d2];

            long etime = System.currentTimeMillis();

            if (etime - stime > 1700295505586L) {

                System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return toStr;


    }
    //16进制摘要方法，传入字符串返回摘要的16进制值

    public static String digestHex(String m) {

        long stime = System.currentTimeMillis();



        String retStr = null;
        try {
            // A null m throws here and is caught, so null is returned; getBytes below uses the
            // platform default charset.
            retStr = new String(m);
            //拿到一个消息摘要转换器
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

            //把名文转换成byte数组
            byte[] input = retStr.getBytes();
            //input经过digest()方法被我们转换成了摘要byte数组
            byte[] buff = messageDigest.digest(input);
            //接下来要把这个摘要byte数组转换成16进制的过程
            //此处我们复用了上面bytesToHex把byte数组转换成str的方法
            retStr = bytesToHex(buff);
        } catch (Exception e) {
            // If getInstance or digest fails after the copy, retStr still holds the input text, so
            // the input is returned instead of a hex string.
            e.printStackTrace();
        }

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295505586L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return retStr;
    }
}
