/*
 * Static helpers that turn numbers into display strings and run small numeric checks, with no
 * shared state and no calls between them. Patterns and suffixes are fetched from StringDecoder at
 * each call. Wherever rounding happens it goes through BigDecimal.setScale with mode 4, which is
 * ROUND_HALF_UP. Inputs are not validated beyond what each method checks itself, so an empty or
 * null array or an odd scale goes straight to the JDK calls.
 */
package unnamed;

import java.io.PrintStream;
import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

public class NumberFormatUtils {
    /**
     * Boxes d for the varargs of String.format and applies the decoded pattern with the default
     * locale, so separators follow the device locale.
     */
    public static String formatDouble(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(d));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Divides by 1024 until the next step would fall below 1 and appends the decoded suffix for
     * that level, keeping i decimals. For example, with d=1536 and i=1, d2=1.5 is not below 1 but
     * d3≈0.0015 is, so the result is 1.5 plus the second-level suffix.
     */
    public static String formatByteSize(double d, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        double d2 = d / 1024.0d;
        // Values under 1024, including zero and every negative value, skip rounding and are joined
        // through double-to-string, so 512 gives 512.0 plus the suffix and i is ignored.
        if (d2 < 1.0d) {
            String str = d + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505290L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        double d3 = d2 / 1024.0d;
        if (d3 < 1.0d) {
            // Building from Double.toString rounds the shortest decimal form of d2, so 1.25 with
            // i=1 gives 1.3 instead of being affected by binary error.
            String str2 = new BigDecimal(Double.toString(d2)).setScale(i, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505290L) {
                PrintStream printStream2 = System.out;
                printStream2.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        double d4 = d3 / 1024.0d;
        if (d4 < 1.0d) {
            String str3 = new BigDecimal(Double.toString(d3)).setScale(i, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505290L) {
                PrintStream printStream3 = System.out;
                printStream3.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str3;
        }
        double d5 = d4 / 1024.0d;
        if (d5 < 1.0d) {
            String str4 = new BigDecimal(Double.toString(d4)).setScale(i, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505290L) {
                PrintStream printStream4 = System.out;
                printStream4.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str4;
        }
        // Every size from the fifth level up lands here without further division. Unlike the
        // branches above, the BigDecimal is built from the exact binary value of d5.
        String str5 = new BigDecimal(d5).setScale(i, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream5 = System.out;
            printStream5.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str5;
    }

    /**
     * A null string is false, but an empty string is true because the loop never runs. Signs,
     * points and spaces fail, so "-1" and "1.5" are false, while Character.isDigit also accepts
     * non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505290L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505290L) {
                    PrintStream printStream2 = System.out;
                    printStream2.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream3 = System.out;
            printStream3.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Same steps as formatDouble, with a pattern decoded separately at this call.
     */
    public static String formatFloat(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(d));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Same steps as formatDouble, with a pattern decoded separately at this call.
     */
    public static String formatDecimal(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(d));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * Seeds the maximum with the first element, so an empty array throws
     * ArrayIndexOutOfBoundsException. The loop visits index 0 again, which cannot change the
     * result.
     */
    public static int getMax(int[] iArr) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = iArr[0];
        for (int i2 : iArr) {
            if (i2 > i) {
                i = i2;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * new BigDecimal(d) takes the exact binary value, so ties are judged on that value. 2.25 is
     * exact and becomes 2.3, but 0.15 is stored just below 0.15 and becomes 0.1.
     */
    public static double round1(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        double doubleValue = new BigDecimal(d).setScale(1, 4).doubleValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505290L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return doubleValue;
    }
}
