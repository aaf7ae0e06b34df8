package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's DateTimePicker (cn.qqtheme.framework, not served by any registry):
 * year, month and day wheels (or year and month), then hour and minute (24-hour) unless the time
 * mode is negative. Each wheel's range follows the wheels before it and the range start and end.
 * Months and days are given as plain numbers, hours and minutes with two digits.
 */
public class DateTimePicker extends WheelPicker {

    private final boolean hasDay;
    private final boolean hasTime;
    private int startYear = 2010, startMonth = 1, startDay = 1, endYear = 2030, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private int year, month, day, hour, minute;
    NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private OnYearMonthDayTimePickListener listener;

    public DateTimePicker(Activity activity, int timeMode) {
        // A non-negative timeMode always gives 24-hour hour and minute wheels, even for
        // AndroidPicker's 12-hour mode. No date mode is taken here, so the date part is always
        // year-month-day.
        this(activity, true, timeMode >= 0);
    }

    DateTimePicker(Activity activity, boolean hasDay, boolean hasTime) {
        super(activity);
        this.hasDay = hasDay;
        this.hasTime = hasTime;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldValue, int newValue) {
                refresh();
                onWheeled(wheel, newValue);
            }
        };
        yearWheel = wheel(row, startYear, endYear, year, "年");
        monthWheel = wheel(row, 1, 12, month, "月");
        yearWheel.setOnValueChangedListener(change);
        monthWheel.setOnValueChangedListener(change);
        if (hasDay) {
            dayWheel = wheel(row, 1, 31, day, "日");
            dayWheel.setOnValueChangedListener(change);
        }
        if (hasTime) {
            hourWheel = wheel(row, startHour, endHour, hour, "时");
            minuteWheel = wheel(row, 0, 59, minute, "分");
            hourWheel.setOnValueChangedListener(change);
            hourWheel.setFormatter(TWO_DIGITS);
            minuteWheel.setFormatter(TWO_DIGITS);
        }
        refresh();
    }

    private void refresh() {
        int y = yearWheel.getValue();
        limit(monthWheel, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12);
        int m = monthWheel.getValue();
        if (dayWheel != null) {
            Calendar c = Calendar.getInstance();
            c.set(y, m - 1, 1);
            limit(dayWheel, y == startYear && m == startMonth ? startDay : 1,
                    Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), y == endYear && m == endMonth ? endDay : 31));
        }
        if (hourWheel != null) {
            int h = hourWheel.getValue();
            limit(minuteWheel, h == startHour ? startMinute : 0, h == endHour ? endMinute : 59);
        }
    }

    /** A wheel was turned by hand. */
    void onWheeled(NumberPicker wheel, int value) {
    }

    static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value < 10 ? "0" + value : String.valueOf(value);
        }
    };

    @Override
    protected void submit() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(yearWheel.getValue()), String.valueOf(monthWheel.getValue()),
                    String.valueOf(dayWheel.getValue()), TWO_DIGITS.format(hourWheel.getValue()), TWO_DIGITS.format(minuteWheel.getValue()));
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
