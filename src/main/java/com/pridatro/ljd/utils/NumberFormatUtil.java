/*
 * Converts an int to Chinese numerals. formatInteger splits the number into groups of four digits,
 * sectionToChinese writes each group, and the outer loop adds the group unit and any zero between
 * groups.
 */
package com.pridatro.ljd.utils;

/**
 * Writes whole numbers in Chinese numerals, as in "第三步".
 */
public class NumberFormatUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    /**
     * E.g. 0 "零", 3 "三", 10 "十", 12 "十二", 20 "二十", 105 "一百零五", 10010 "一万零一十";
     * negative numbers get a leading "负".
     */
    public static String formatInteger(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        if (number < 0) {
            // Widening to long before negating keeps Integer.MIN_VALUE from overflowing.
            return "负" + formatInteger(-(long) number);
        }
        return formatInteger((long) number);
    }

    private static String formatInteger(long number) {
        int[] sections = new int[SECTIONS.length];
        int count = 0;
        // Three groups reach 10^12, beyond the int range, so no digits are dropped. For example,
        // 10010 gives groups [10, 1].
        while (number > 0 && count < sections.length) {
            sections[count++] = (int) (number % 10000);
            number /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int i = count - 1; i >= 0; i--) {
            int section = sections[i];
            // An empty group writes nothing but marks a zero before the next non-empty group. For
            // example, 1,0000,0005 gives 一亿零五.
            if (section == 0) {
                if (sb.length() > 0) {
                    pendingZero = true;
                }
                continue;
            }
            // a zero is read when a lower section follows a gap (1,0010 -> 一万零一十)
            if (sb.length() > 0 && (pendingZero || section < 1000)) {
                sb.append(DIGITS[0]);
            }
            sb.append(sectionToChinese(section)).append(SECTIONS[i]);
            pendingZero = false;
        }
        String result = sb.toString();
        // "一十" at the start reads as "十" (10 -> 十, 15 -> 十五)
        if (result.startsWith("一十")) {
            result = result.substring(1);
        }
        return result;
    }

    /** 1..9999 in Chinese numerals, with inner zeros read once (1001 -> 一千零一). */
    private static String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        // Example 2050: the thousands give 二千, the hundreds zero sets the flag, the tens give 零五十,
        // and the last zero adds nothing, so the result is 二千零五十. Leading zeros never set the flag
        // because sb is still empty.
        for (int pos = 3; pos >= 0; pos--) {
            int divisor = (int) Math.pow(10, pos);
            int digit = section / divisor % 10;
            if (digit == 0) {
                if (sb.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[pos]);
            }
        }
        return sb.toString();
    }
}
