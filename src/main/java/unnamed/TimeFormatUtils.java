/*
 * Turns a past timestamp into text that depends on how long ago it was, and a millisecond count
 * into hours, minutes and seconds. All output patterns come from StringDecoder. formatDuration
 * relies on padZero for each field, and the MILLIS_PER_* constants equal the literal limits used
 * in the methods.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtils {
    public static final long MILLIS_PER_HOUR = 3600000;
    public static final long MILLIS_PER_MINUTE = 60000;
    public static final long MILLIS_PER_DAY = 86400000;

    /**
     * Picks one of four cases by age: under a minute gives fixed text, under an hour gives whole
     * minutes, under a day gives whole hours, and anything older gives a formatted date. A
     * timestamp in the future makes diff negative and falls into the first case.
     */
    public static String formatTimeAgo(long timestamp) {
        long startTime = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - timestamp;
        if (diff < 60000) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Elapsed-time check whose threshold is never reached in practice
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505490L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (diff < 3600000) {
            // Division truncates; for example, diff 150000 is 150 s, which gives 2 minutes, and
            // 7199999 in the next case gives 1 hour, not 2.
            int minutes = (int) ((diff / 1000) / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(minutes));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505490L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (diff < 86400000) {
            int hours = (int) (((diff / 1000) / 60) / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(hours));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505490L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // A new SimpleDateFormat is built on each call, using the default locale and time zone,
        // and Long.valueOf lets format take the timestamp as a Number.
        String result = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(Long.valueOf(timestamp));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatDuration(long millis) {
        long startTime = System.currentTimeMillis();
        // Zero and negative durations return fixed text without any arithmetic.
        if (millis <= 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505490L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Hours are not capped at 24: 90000000 ms gives 25. For 3723000 ms the fields are 1, 12
        // and 3, since 723000 / 60000 is 12 and the 3000 left over is 3 s.
        int hours = (int) (millis / 3600000);
        int minutes = (int) ((millis % 3600000) / MILLIS_PER_MINUTE);
        int seconds = (int) ((millis % MILLIS_PER_MINUTE) / 1000);
        String result = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padZero(hours), padZero(minutes), padZero(seconds));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String padZero(int num) {
        long startTime = System.currentTimeMillis();
        // Values below 10, negatives included, go through the decoded pattern; 10 and above become
        // plain decimal text.
        String result = num < 10
                ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(num)) : Integer.toString(num);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
