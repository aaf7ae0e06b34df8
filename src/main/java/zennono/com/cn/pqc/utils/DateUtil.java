/*
 * Shifts a month string in the Chinese year-month form by whole months through Calendar, and
 * formats the current time.
 */
package zennono.com.cn.pqc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 月份加减（"YYYY年M月"）和当前时间。
 */
public class DateUtil {

    private static String addMonth(String month, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(month));
        } catch (ParseException e) {
            // Unparsable input comes back unchanged instead of failing.
            return month;
        }
        // Calendar carries across years, so December plus one gives January of the next year.
        calendar.add(Calendar.MONTH, amount);
        return format.format(calendar.getTime());
    }

    /** 下一个月 */
    public static String addMonthDateStr(String month) {
        return addMonth(month, 1);
    }

    /** 上一个月 */
    public static String minusMonthDateStr(String month) {
        return addMonth(month, -1);
    }

    /** 现在，如 2018/05/06 08:30 */
    public static String currentTimeFormat() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(Calendar.getInstance().getTime());
    }
}
