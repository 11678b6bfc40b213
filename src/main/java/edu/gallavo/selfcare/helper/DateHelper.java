/*
 * Builds the cell list for a month calendar grid, which AttendanceAdapter binds one string per
 * cell.
 */
package edu.gallavo.selfcare.helper;

import java.util.ArrayList;
import java.util.Calendar;

public class DateHelper {
    /**
     * The cells of a month's calendar in a 7-column grid whose first column is firstDayOfWeek
     * (Calendar.SUNDAY...): blanks before the 1st, then the day numbers; with padLastWeek, blanks
     * fill the last row.
     */
    public static ArrayList<String> getMonthDates(int month, int year, int firstDayOfWeek, boolean padLastWeek) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including time of day, so that set fixes the date at the 1st
        // and DAY_OF_WEEK is computed for exactly that date. The month is 1-based here, hence
        // month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        ArrayList<String> cells = new ArrayList<>();
        // The + 7 keeps the result non-negative. For a month starting on a Wednesday (4) with
        // Sunday (1) first, the count is (4 - 1 + 7) % 7 = 3 blanks; with Monday (2) first, it is
        // 2.
        int blanks = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            cells.add("");
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            cells.add(Integer.toString(day));
        }
        // For example, 3 blanks plus 30 days makes 33 cells, which padding brings to 35. Without
        // padLastWeek the size need not be a multiple of 7.
        while (padLastWeek && cells.size() % 7 != 0) {
            cells.add("");
        }
        return cells;
    }
}
