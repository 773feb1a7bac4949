/* Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): no upload; written from this app's call sites. */
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private TimeUtils() {
    }

    public static String formatDate(Date date, Locale locale) {
        return new SimpleDateFormat(PATTERN, locale).format(date);
    }
}
