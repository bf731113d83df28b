/*
 * Checks how TimeUtils.createTime turns a server timestamp into the label shown for created_at.
 * ago formats "now minus millis" with SERVER_TIME_FORMAT, so each case sets the age exactly.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private static final long MINUTE = 60 * 1000;

    private static String ago(long millis) {
        return TimeUtils.createTime(new SimpleDateFormat(TimeUtils.SERVER_TIME_FORMAT)
                .format(new Date(System.currentTimeMillis() - millis)));
    }

    /** created_at as shown: 刚刚, N分钟前, N小时前, MM-dd HH:mm this year, yyyy-MM-dd before. */
    @Test
    public void createTimeByAge() {
        assertEquals("刚刚", ago(10 * 1000));
        // A negative age, a timestamp five minutes in the future, still reads 刚刚.
        assertEquals("刚刚", ago(-5 * MINUTE)); // a server clock a little ahead
        assertEquals("5分钟前", ago(5 * MINUTE + 5000));
        // The 5000 ms margins keep each age clear of a unit boundary while the test runs: 5 min 5
        // s gives 5分钟前, and 60 min minus 5 s still gives 59分钟前.
        assertEquals("59分钟前", ago(60 * MINUTE - 5000));
        assertEquals("3小时前", ago(3 * 60 * MINUTE + 5000));
        Date twoDaysAgo = new Date(System.currentTimeMillis() - 48 * 60 * MINUTE);
        Calendar c = Calendar.getInstance();
        c.setTime(twoDaysAgo);
        // Two days back can fall in the previous year in early January, so the expected format is
        // chosen by comparing years.
        boolean thisYear = c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd").format(twoDaysAgo),
                ago(48 * 60 * MINUTE));
        assertEquals("2015-03-04", TimeUtils.createTime("2015-03-04 05:06:07"));
        // Empty input and text that doesn't parse as a timestamp both come back unchanged.
        assertEquals("", TimeUtils.createTime(""));
        assertEquals("昨天", TimeUtils.createTime("昨天"));
    }
}
