/*
 * Five number wheels cover year, month, day, hour and minute, and the type hides the ones it does
 * not use. Changes to year or month reset the day wheel's maximum to that month's length. setRange
 * and setTime call updateDayRange themselves, because changing a wheel in code fires no change
 * listener. Confirming builds a local Calendar time from the shown wheels, replaces hidden ones
 * with fixed values, and hands the result to the listener.
 */
package cn.vallefen.www.huaxiakangjia.widgets.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择框：年、月、日、时、分各一个滚轮，按Type显示其中几列
 * 点"确定"回调OnTimeSelectListener.onTimeSelect(所选时间)，不显示的列取最小值(日为1，时、分为0)，秒为0
 */
public class TimePickerView extends BasePickerView {

    /**
     * ALL：年月日时分；YEAR_MONTH_DAY：年月日；YEAR_MONTH：年月
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH
    }

    private final Type type;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private OnTimeSelectListener timeSelectListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        // Years run from 1900 through 2100 until setRange is called.
        yearWheel = addNumberWheel(1900, 2100, "%d年");
        monthWheel = addNumberWheel(1, 12, "%d月");
        dayWheel = addNumberWheel(1, 31, "%d日");
        hourWheel = addNumberWheel(0, 23, "%02d时");
        minuteWheel = addNumberWheel(0, 59, "%02d分");
        if (type == Type.YEAR_MONTH) {
            dayWheel.setVisibility(View.GONE);
        }
        if (type != Type.ALL) {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
        // 年、月变了，日的最大值跟着这个月的天数变
        NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearWheel.setOnValueChangedListener(updateDays);
        monthWheel.setOnValueChangedListener(updateDays);
        // Starts at the current time.
        setTime(new Date());
    }

    /**
     * 可选的年份：startYear到endYear；endYear小于startYear时只有startYear一年
     */
    public void setRange(int startYear, int endYear) {
        // Example: setRange(2010, 2005) sets maximum 2010 and then minimum 2010, leaving only
        // 2010. The selected year is clamped into the range.
        yearWheel.setMaxValue(Math.max(startYear, endYear));
        yearWheel.setMinValue(startYear);
        // Clamping the year in code fires no listener, so the day range is recomputed here.
        updateDayRange();
    }

    /**
     * 选中date这一时刻；年份超出范围时停在最近的一端
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearWheel.setValue(calendar.get(Calendar.YEAR));
        // Calendar months count from 0, while the wheel counts from 1.
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
        // Runs before the day is set, so that, for example, the 31st survives a switch from
        // February to a 31-day month instead of being clamped.
        updateDayRange();
        dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hourWheel.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onConfirm() {
        if (timeSelectListener == null) {
            return;
        }
        int day = type == Type.YEAR_MONTH ? 1 : dayWheel.getValue();
        int hour = type == Type.ALL ? hourWheel.getValue() : 0;
        int minute = type == Type.ALL ? minuteWheel.getValue() : 0;
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the milliseconds, which set() leaves untouched. Example: YEAR_MONTH with
        // 2024 and 3 gives 1 March 2024 00:00:00.000.
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, day, hour, minute, 0);
        timeSelectListener.onTimeSelect(calendar.getTime());
    }

    private NumberPicker addNumberWheel(int min, int max, final String format) {
        NumberPicker wheel = addWheel();
        // 先设最大值再设最小值，任何时候都不会出现最小值大于最大值
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Example: "%02d时" turns 5 into 05时.
                return String.format(Locale.getDefault(), format, value);
            }
        });
        return wheel;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Uses day 1 of the shown month. Example: year 2024 with month wheel 2 gives 29 days, and
        // a day of 31 is clamped to 29.
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
