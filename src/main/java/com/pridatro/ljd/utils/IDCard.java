/*
 * Validates an 18-character ID number in IDCardValidate by running the cheap checks first: format,
 * then province code, then birth date, then the weighted checksum over the first 17 digits.
 */
package com.pridatro.ljd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks a second-generation (18 character) resident ID number of mainland China.
 */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** Province-level codes, the first two digits. */
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    /**
     * True when id is 17 digits plus a check character (digit or X/x) that matches the ISO 7064
     * MOD 11-2 checksum, starts with a known province code, and carries a real birth date
     * (yyyyMMdd at positions 7-14) between 1900-01-01 and today.
     *
     * @throws ParseException when the birth date part is not a valid date
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        if (id == null) {
            return false;
        }
        // Trimming and upper-casing let a padded number or a lower-case x pass.
        String s = id.trim().toUpperCase(Locale.US);
        if (!s.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!PROVINCES.contains(s.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects dates such as month 13 or February 30 by throwing
        // ParseException rather than returning false.
        format.setLenient(false);
        Date birth = format.parse(s.substring(6, 14));
        Calendar earliest = Calendar.getInstance();
        // clear() drops the current time of day, so the bound is local midnight of 1900-01-01. A
        // birth date of today passes because it parses to midnight.
        earliest.clear();
        earliest.set(1900, Calendar.JANUARY, 1);
        if (birth.before(earliest.getTime()) || birth.after(new Date())) {
            return false;
        }
        int sum = 0;
        // The regex allows X only in the last place, so these 17 characters are digits. Example: a
        // sum of 189 gives 189 % 11 = 2, so the check character must be 'X'.
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == s.charAt(17);
    }
}
