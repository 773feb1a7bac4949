/*
 * Writes and compares calendar days as yyyy-MM-dd texts in the device's time zone, with the layout
 * taken from DateStyle.
 */
package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Calendar days as yyyy-MM-dd texts.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static String formatDate(Date date) {
        return DateFormatUtil.formatDate(date, DateStyle.YYYY_MM_DD);
    }

    /** @return whole days from {@code earlier} to {@code later}; both yyyy-MM-dd */
    public static int daysBetween(String later, String earlier) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.US);
        try {
            // Both texts parse to local midnight, so a span that crosses a daylight-saving change
            // is a whole number of days plus or minus an hour.
            long diff = format.parse(later).getTime() - format.parse(earlier).getTime();
            // Rounding absorbs that hour: 25 hours gives 1.04, which rounds to 1.
            return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            // Text that is not in yyyy-MM-dd form ends in an unchecked exception instead of a
            // checked one.
            throw new IllegalArgumentException(e);
        }
    }
}
