/*
 * Plain JUnit checks of day arithmetic in TimeFormatter and DateUtils, using local-time instants
 * built by at. Day counts follow calendar dates, not elapsed 24-hour spans.
 */
package com.syvetor.basis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.utils.date.DateUtils;

import org.junit.Test;

import java.util.Calendar;

public class TimeRulesTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, so two calls with the same arguments give the
        // same instant.
        c.clear();
        // Calendar months start at 0, so March is passed as 2.
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void calendarDaysCountMidnightsNotHours() {
        long lateEvening = at(2026, 3, 1, 23, 50);
        long earlyMorning = at(2026, 3, 2, 0, 10);
        assertFalse(TimeFormatter.isSameDay(lateEvening, earlyMorning));
        // 23:50 to 00:10 is twenty minutes but crosses midnight, so it counts as one day.
        assertEquals(1, TimeFormatter.daysBetween(lateEvening, earlyMorning));
        assertTrue(TimeFormatter.isSameDay(at(2026, 3, 2, 0, 0), at(2026, 3, 2, 23, 59)));
        assertEquals(0, TimeFormatter.daysBetween(at(2026, 3, 2, 0, 0), at(2026, 3, 2, 23, 59)));
        // The later instant first and the earlier second gives a negative count: 3 March to 1
        // March is -2.
        assertEquals(-2, TimeFormatter.daysBetween(at(2026, 3, 3, 9, 0), at(2026, 3, 1, 9, 0)));
    }

    @Test
    public void dayTextsAreComparedAcrossMonthEnds() {
        // February 2026 has 28 days, so 27 February to 1 March spans 2 days. With the later text
        // first, the count comes out positive.
        assertEquals(2, DateUtils.daysBetween("2026-03-01", "2026-02-27"));
        assertEquals(0, DateUtils.daysBetween("2026-03-01", "2026-03-01"));
        assertEquals("2026-03-01", DateUtils.formatDate(new java.util.Date(at(2026, 3, 1, 12, 0))));
    }
}
