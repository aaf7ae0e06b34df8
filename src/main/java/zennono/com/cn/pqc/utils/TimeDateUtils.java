/*
 * Formats the current moment, or one shifted by whole days, as text using SimpleDateFormat with
 * the China locale and the device's time zone.
 */
package zennono.com.cn.pqc.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 当前日期和时间的文字。
 */
public class TimeDateUtils {

    /**
     * A new formatter is built on every call, so callers on different threads never share
     * formatter state.
     */
    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /** 今天，如 2018-05-06 */
    public static String getDate() {
        return format("yyyy-MM-dd", Calendar.getInstance());
    }

    /** 现在，如 2018-05-06 08:30:00 */
    public static String getNowTime() {
        return format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance());
    }

    /** 现在加上 day 天（负数为之前） */
    public static String getTimeByDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries over month and year boundaries and keeps the time of day;
        // -1 on the first of March gives the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format("yyyy-MM-dd HH:mm:ss", calendar);
    }

    /** 本月，如 2018年5月 */
    public static String getDateMonth() {
        return format("yyyy年M月", Calendar.getInstance());
    }
}
