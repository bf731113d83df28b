/*
 * Turns server timestamps into display strings. It parses the text, measures the gap to the device
 * clock and picks the largest unit that still fits; after one day it falls back to an absolute
 * date.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {
    /**
     * 服务器返回的时间格式，如 created_at 的 "2016-05-20 14:30:00"
     */
    public static final String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * These are millisecond constants; 60 * 1000 is computed as an int but is far too small to
     * overflow.
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 当前年份
     */
    public static int getCurrYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 把服务器的时间("yyyy-MM-dd HH:mm:ss")转成显示用的发布时间：
     * 不到1分钟(或晚于现在)为"刚刚"，不到1小时为"N分钟前"，不到1天为"N小时前"，
     * 今年的为"MM-dd HH:mm"，更早的为"yyyy-MM-dd"。
     * 空串返回""，格式不对时原样返回。
     */
    public static String createTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // SimpleDateFormat 不是线程安全的，每次新建
        Date date;
        try {
            // Parsing uses the device's default time zone and locale.
            date = new SimpleDateFormat(SERVER_TIME_FORMAT).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates, e.g. a diff of 150,000 ms gives 2分钟前 and 7,100,000 ms
            // gives 1小时前.
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The year of the parsed date is compared with the current year. For example, a time from
        // December 30 seen on January 2 shows the full yyyy-MM-dd form.
        if (calendar.get(Calendar.YEAR) == getCurrYear()) {
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
