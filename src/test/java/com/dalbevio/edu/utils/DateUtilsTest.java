/*
 * Pins DateUtils' day counts and Monday-to-Sunday weeks, running under Robolectric.
 */
package com.dalbevio.edu.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    @Test
    public void betweenTwoDaysCountsBothEndDays() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Both end days count, so the same day gives 1 and the 13th through the 16th gives 4; a
        // Date before the start day, or an empty start string, gives 0.
        assertEquals(1, DateUtils.betweenTwoDays("2026-12-16", f.parse("2026-12-16 23:30")));
        assertEquals(0, DateUtils.betweenTwoDays("2026-12-16", f.parse("2026-12-15 01:30")));
        assertEquals(4, DateUtils.betweenTwoDays("2026-12-13", f.parse("2026-12-16 09:00")));
        assertEquals(0, DateUtils.betweenTwoDays("", f.parse("2026-12-16 09:00")));
    }

    @Test
    public void weekRunsMondayToSundayAcrossAYearsEnd() {
        // 2027-01-03 is a Sunday, so its week starts on Monday 2026-12-28, and the week of
        // Wednesday 2026-12-30 ends on that Sunday.
        assertEquals("20261228", DateUtils.getWeekStartDay("20270103", "yyyyMMdd"));
        assertEquals("20270103", DateUtils.getWeekEndDay("20261230", "yyyyMMdd"));
    }
}
