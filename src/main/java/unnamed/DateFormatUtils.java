/*
 * Formats dates and epoch milliseconds as text through SimpleDateFormat instances cached per
 * pattern and locale, and compares times against a reference instant parsed with DEFAULT_PATTERN.
 * Every public method reaches getFormat, which keeps one ThreadLocal per pattern+locale key, so
 * each thread has its own formatter while the shared map is accessed under a class-level lock.
 * Format failures give an empty string and parse failures give false instead of throwing. Each
 * method also times itself and prints the cost only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used when a caller passes a null or empty pattern and by every method that takes no pattern,
     * and also to parse the reference instant.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Delegates through formatDate to formatDateWithLocale with the default locale, so a null
     * formatter or a format error gives an empty string.
     */
    public static String formatDefault(Date date) {
        long time1 = System.currentTimeMillis();
        String r = formatDate(date, DEFAULT_PATTERN);
        long cost = System.currentTimeMillis() - time1;
        // The timing block repeated in every method prints the elapsed milliseconds with a decoded
        // suffix only when the cost exceeds this fixed constant.
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return r;
    }

    public static String formatDate(Date date, String pattern) {
        long time1 = System.currentTimeMillis();
        String r = formatDateWithLocale(date, pattern, Locale.getDefault());
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return r;
    }

    /**
     * Parses the decoded reference string on every call and reports whether date is strictly after
     * it; a ParseException returns false.
     */
    public static boolean isAfterReference(Date date){
        long time1 = System.currentTimeMillis();
        try {
            boolean r = date.after(getFormat(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long cost = System.currentTimeMillis() - time1;
            if(cost > 1700295505362L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return r;
        } catch (ParseException e) {
            long cost = System.currentTimeMillis() - time1;
            if(cost > 1700295505362L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return false;
        }
    }

    /**
     * Same as formatDate with DEFAULT_PATTERN but lets the caller pick the locale, which also
     * selects a separate cache entry.
     */
    public static String formatDateInLocale(Date date, Locale locale) {
        long time1 = System.currentTimeMillis();
        String r = formatDateWithLocale(date, DEFAULT_PATTERN, locale);
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return r;
    }

    /**
     * Boxes the long to a Long for SimpleDateFormat.format(Object), which accepts a Number as
     * epoch milliseconds; an empty pattern falls back to DEFAULT_PATTERN, and a null formatter or
     * IllegalArgumentException gives an empty string.
     */
    public static String formatMillis(long millis, String pattern){
        long time1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        if (format == null) {
            long cost = System.currentTimeMillis() - time1;
            if(cost > 1700295505362L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        String r = "";
        try {
            r = format.format(millis);
        } catch (IllegalArgumentException e) {
        }
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * True only when the reference parses and its epoch time is strictly less than millis; e.g. a
     * reference of 1000 with millis 1001 gives true, and 1000 gives false.
     */
    public static boolean isBeforeMillis(long millis){
        long time1 = System.currentTimeMillis();
        try {
            Date date = getFormat(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date != null && date.getTime() < millis) {
                long cost = System.currentTimeMillis() - time1;
                if(cost > 1700295505362L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            }
        } catch (ParseException e) {
            long cost = System.currentTimeMillis() - time1;
            if(cost > 1700295505362L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return false;
        }

        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));


        return false;
    }

    /**
     * The shared formatting path; because the empty-pattern fallback happens here, an empty
     * pattern is never used as a cache key.
     */
    public static String formatDateWithLocale(Date date, String pattern, Locale locale) {
        long time1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getFormat(pattern, locale);
        if (format == null) {
            long cost = System.currentTimeMillis() - time1;
            if(cost > 1700295505362L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return "";
        }
        String r = "";
        try {
            // An IllegalArgumentException from format leaves r as the empty string.
            r = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return r;
    }

    /**
     * Keyed by pattern joined with locale.toString(), so a null locale adds the text "null"; read
     * and written only inside the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Returns the calling thread's formatter, creating and caching a ThreadLocal on first use. A
     * ThreadLocal is stored only if the creating thread got a formatter, so an invalid pattern is
     * not cached, and each call tries again and returns null.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long time1 = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> formatter = formatCache.get(pattern + locale);
        if (formatter == null) {
            formatter = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long time1 = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = createFormat();
                    long cost = System.currentTimeMillis() - time1;
                    if(cost > 1700295505362L)
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return simpleDateFormat;

                }

                protected SimpleDateFormat createFormat() {
                    long time1 = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // A null locale falls back to the default locale; any exception from the
                        // constructor, such as an invalid pattern, leaves the result null.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }

                    long cost = System.currentTimeMillis() - time1;
                    if(cost > 1700295505362L)
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return simpleDateFormat;

                }
            };
            // This get() runs initialValue for the current thread; other threads run it on their
            // own first get.
            if (formatter.get() != null) {
                formatCache.put(pattern + locale, formatter);
            }
        }

        SimpleDateFormat r = formatter.get();
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295505362L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return r;
    }
}
