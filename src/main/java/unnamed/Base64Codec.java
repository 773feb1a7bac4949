/*
 * Converts text to and from a Base64 form. encodeText turns the string into bytes using a charset
 * named by StringDecoder, passes them through ByteScrambler.scramble with argument 1, and
 * Base64-encodes the result. decodeText runs the same steps in reverse through
 * ByteScrambler.unscramble. Every method times its own body and compares the elapsed milliseconds
 * with a fixed threshold before returning its result unchanged. main decodes one string supplied
 * by StringDecoder and prints it.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import com.syvetor.vipgift.StringDecoder;

public class Base64Codec {
    /**
     * Entry point for a quick run: the input string comes from StringDecoder, and the output of
     * decodeText, which may be null, goes to standard out.
     */
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();

        String aaa = StringDecoder.decode(new byte[]{},new byte[]{});
        System.out.println(decodeText(aaa));

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295505468L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * This is the byte step used by encodeText, and decodeText relies on decrypt to undo it. The
     * two must stay paired for a string to survive a round trip.
     */
    public static byte[] encrypt(byte[] data){

        long startTime = System.currentTimeMillis();

        byte[] result = ByteScrambler.scramble(data, 1);

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295505468L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public static byte[] decrypt(byte[] data){

        long startTime = System.currentTimeMillis();

        byte[] result = ByteScrambler.unscramble(data);

        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295505468L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }


    /**
     * Expects text produced by encodeText. android.util.Base64.decode throws
     * IllegalArgumentException on malformed input, which is not caught here and reaches the
     * caller. Only an unknown charset name is caught; it is logged and turned into a null return.
     */
    public static String decodeText(String data){
        long startTime = System.currentTimeMillis();

        try {
            String result = new String(decrypt(Base64.decode(data, Base64.DEFAULT)), StringDecoder.decode(new byte[]{},new byte[]{}));
            long endTime =  System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295505468L) {
                System.out.println(elapsed+
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295505468L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so the result can contain line
     * breaks. A null text throws NullPointerException at getBytes, and an unknown charset name
     * prints a stack trace and yields null.
     */
    public static String encodeText(String text){
        long startTime = System.currentTimeMillis();

        try {
            String result = Base64.encodeToString(encrypt(text.getBytes(StringDecoder.decode(new byte[]{},new byte[]{}))), Base64.DEFAULT);
            long endTime =  System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295505468L) {
                System.out.println(elapsed+
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long endTime =  System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295505468L) {
            System.out.println(elapsed+
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }
}
