/*
 * Checks how DateHelper.getMonthDates lays out a month as grid cells: blank strings before day 1
 * for the chosen first weekday, then day numbers as strings.
 */
package edu.gallavo.selfcare.helper;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;

public class DateHelperTest {

    @Test
    public void eachDayFallsUnderItsWeekday() {
        // 1 December 2026 is a Tuesday: two blanks under a Sunday-first week
        ArrayList<String> cells = DateHelper.getMonthDates(12, 2026, Calendar.SUNDAY, false);
        assertEquals("", cells.get(1));
        assertEquals("1", cells.get(2));
        assertEquals("31", cells.get(cells.size() - 1));
        // Two blanks plus 31 days gives 33 cells when the flag is false.
        assertEquals(33, cells.size());
        // February 2028 is a leap month starting on a Tuesday; Monday-first weeks need one blank
        cells = DateHelper.getMonthDates(2, 2028, Calendar.MONDAY, true);
        assertEquals("1", cells.get(1));
        assertEquals("29", cells.get(29));
        // One blank plus 29 days is 30 cells, yet 35 are expected, which is five whole weeks with
        // the flag set to true.
        assertEquals(35, cells.size());
    }
}
