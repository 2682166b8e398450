/*
 * Pins down TimeUtils' two formatters. getCreateTime turns a millisecond timestamp string into a
 * relative label and gives "" for empty or unparsable input. getTime turns a number of seconds
 * into zero-padded mm:ss or hh:mm:ss.
 */
package com.pridatro.ljd.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void relativeCreateTimeByElapsedSpan() {
        long now = System.currentTimeMillis();
        // A timestamp a minute in the future still reads 刚刚. The extra 1000 ms on the next two
        // lines keeps each span past its whole minute or hour while the test runs.
        assertEquals("刚刚", TimeUtils.getCreateTime(String.valueOf(now + 60_000)));
        assertEquals("5分钟前", TimeUtils.getCreateTime(String.valueOf(now - 5 * 60_000 - 1000)));
        assertEquals("3小时前", TimeUtils.getCreateTime(String.valueOf(now - 3 * 3_600_000L - 1000)));
        assertEquals("昨天", TimeUtils.getCreateTime(String.valueOf(now - 30 * 3_600_000L)));
        assertEquals("", TimeUtils.getCreateTime("not a time"));
        assertEquals("", TimeUtils.getCreateTime(""));
    }

    @Test
    public void durationsPadEachField() {
        assertEquals("00:07", TimeUtils.getTime(7));
        assertEquals("00:42", TimeUtils.getTime(42));
        assertEquals("02:05", TimeUtils.getTime(125));
        // 3725 s = 1 h 2 min 5 s, and the hour field appears only once there are hours (125 s
        // above gives just "02:05").
        assertEquals("01:02:05", TimeUtils.getTime(3725));
        // 100000 s = 27 h 46 min 40 s, so the hours field does not wrap at 24.
        assertEquals("27:46:40", TimeUtils.getTime(100000));
    }
}
