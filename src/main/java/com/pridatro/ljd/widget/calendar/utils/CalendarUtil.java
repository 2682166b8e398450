/*
 * Supplies date arithmetic for the calendar views through the Calendar class: parsing dotted date
 * strings, month lengths, the weekday of the first of a month, a Sunday-first day grid, and
 * conversion between months and page offsets. Months are 1-based in all inputs and outputs and are
 * converted to Calendar's 0-based months only inside. monthsBetween and addMonths are inverses,
 * which is how pages map to months.
 */
package com.pridatro.ljd.widget.calendar.utils;

import java.util.Calendar;

/** Date helpers for the calendar widgets. Months are 1-based throughout; weeks start on Sunday. */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /** Today as {year, month (1-12), day}. */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** Parses "2018.1" or "2018.01.05" into {2018, 1} or {2018, 1, 5}. */
    public static int[] strToArray(String date) {
        String[] parts = date.trim().split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // A part that is not a number throws NumberFormatException; addMultiDate catches it.
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /** Number of days in the month. */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields, so only the given date decides the result.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column of the month's first day: 0 for Sunday up to 6 for Saturday. */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives columns 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * The month as a grid of weeks (rows) by weekdays (7 columns, Sunday first). Each cell holds
     * its day of month, or 0 for cells before the first or after the last day.
     */
    public static int[][] getMonthGrid(int year, int month) {
        int first = getFirstWeekOfMonth(year, month);
        int days = getMonthDays(year, month);
        // Rounds the used cells up to whole weeks. Example: first 3 and 31 days give (3 + 31 + 6)
        // / 7 = 5 rows; day 1 sits at row 0 column 3, and day 31 at cell 33, row 4 column 5.
        int rows = (first + days + 6) / 7;
        int[][] grid = new int[rows][7];
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            grid[cell / 7][cell % 7] = day;
        }
        return grid;
    }

    /** Number of months from (startYear, startMonth) to (year, month); 0 for the same month. */
    public static int monthsBetween(int startYear, int startMonth, int year, int month) {
        // Example: from 2017.11 to 2018.2 gives 12 + (2 - 11) = 3; the result is negative when the
        // target lies before the start.
        return (year - startYear) * 12 + (month - startMonth);
    }

    /** The month that lies offset months after (startYear, startMonth), as {year, month}. */
    public static int[] addMonths(int startYear, int startMonth, int offset) {
        // Counting months from year 0 lets division and remainder give the year and the 0-based
        // month. Example: 2018.11 plus 3 gives 24229, which is 2019 and month 2.
        int index = startYear * 12 + (startMonth - 1) + offset;
        return new int[]{index / 12, index % 12 + 1};
    }
}
