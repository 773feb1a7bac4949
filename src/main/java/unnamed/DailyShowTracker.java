/*
 * Remembers when something was last shown and answers whether that was on the current calendar
 * day. It does this with one long timestamp kept in the application's private SharedPreferences.
 * saveCurrentTimestamp writes the timestamp and isShownToday reads it back, so both rely on the
 * same file name and key constants. Both methods do nothing, or answer false, while AdCore has no
 * application.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public class DailyShowTracker {

    /**
     * The file name and key are shared by the write and the read, so changing either one makes
     * earlier records invisible.
     */
    private static final String prefsName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastShownKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    // Save the current timestamp in SharedPreferences
    public static void saveCurrentTimestamp() {long startTime = System.currentTimeMillis();

        // With no application the save is skipped without any error, so a later isShownToday still
        // answers false.
        if (com.telmeno.core.adcore.core.AdCore.getApplication() != null) {
            long currentTimestamp = Calendar.getInstance().getTimeInMillis();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read in the same process sees the new value right away.
            com.telmeno.core.adcore.core.AdCore.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(lastShownKey, currentTimestamp)
                    .apply();
        }long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505294l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Check if the content has been shown today
    public static boolean isShownToday() {long startTime = System.currentTimeMillis();

        if (com.telmeno.core.adcore.core.AdCore.getApplication() != null) {
            // The default of 0 stands for "never saved" and is tested just below.
            long lastShownTimestamp = com.telmeno.core.adcore.core.AdCore.getApplication()
                    .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getLong(lastShownKey, 0);

            // If there is no record, the content has not been shown yet
            if (lastShownTimestamp == 0) {long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505294l) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // Get the date of the last shown content
            Calendar lastShownCalendar = Calendar.getInstance();
            // Only the calendar date in the default time zone is compared, not elapsed time. A
            // record made at 23:50 yesterday gives false at 00:10 today, even though only 20
            // minutes have passed.
            lastShownCalendar.setTimeInMillis(lastShownTimestamp);
            int lastShownYear = lastShownCalendar.get(Calendar.YEAR);
            // The year is compared as well, because the same DAY_OF_YEAR in a different year must
            // not count as today.
            int lastShownDay = lastShownCalendar.get(Calendar.DAY_OF_YEAR);

            // Get today's date
            Calendar todayCalendar = Calendar.getInstance();
            int todayYear = todayCalendar.get(Calendar.YEAR);
            int todayDay = todayCalendar.get(Calendar.DAY_OF_YEAR);

            // If the dates match, the content has been shown today
            boolean shownToday = lastShownYear == todayYear && lastShownDay == todayDay;long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505294l) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return shownToday;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505294l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false; // If the context is null, return false as a fallback
    }
}
