/*
 * Turns a date into text in one of the DateStyle layouts, building a fresh formatter on each call.
 * The format method is a second name that only forwards to formatDate.
 */
package com.syvetor.basis.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates in one of the app's {@link DateStyle}s.
 */
public final class DateFormatUtil {
    private DateFormatUtil() {
    }

    public static String formatDate(Date date, DateStyle style) {
        // A new SimpleDateFormat per call means no formatter is shared between threads, and the US
        // locale keeps digits and separators the same on every device.
        return new SimpleDateFormat(style.getPattern(), Locale.US).format(date);
    }

    public static String format(Date date, DateStyle style) {
        return formatDate(date, style);
    }
}
