package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

/**
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework, not served by any registry): the
 * date wheels of DateTimePicker, year-month-day or (YEAR_MONTH) year-month.
 */
public class DatePicker extends DateTimePicker {

    public static final int YEAR_MONTH = 1;
    private OnDatePickListener listener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    /**
     * Any mode other than YEAR_MONTH gets a day wheel, so AndroidPicker's month-day mode (2) shows
     * year, month and day here instead of only month and day.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity, mode != YEAR_MONTH, false);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1, 0, 0);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void setOnWheelListener(OnWheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    public String getSelectedYear() {
        return String.valueOf(yearWheel.getValue());
    }

    public String getSelectedMonth() {
        return String.valueOf(monthWheel.getValue());
    }

    public String getSelectedDay() {
        return String.valueOf(dayWheel.getValue());
    }

    @Override
    void onWheeled(NumberPicker wheel, int value) {
        if (wheelListener == null) {
            return;
        }
        int index = value - wheel.getMinValue();
        if (wheel == yearWheel) {
            wheelListener.onYearWheeled(index, String.valueOf(value));
        } else if (wheel == monthWheel) {
            wheelListener.onMonthWheeled(index, String.valueOf(value));
        } else {
            wheelListener.onDayWheeled(index, String.valueOf(value));
        }
    }

    @Override
    protected void submit() {
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        } else if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
