// Stand-in for Android-PickerView (com.bigkoo.pickerview), which the app uses in an old build that no
// registry serves; written for this project from the app's calls, by the library's names. A dialog
// with year, month and day wheels: setTime(Date) sets the shown date, setCyclic(boolean) makes the
// wheels wrap, setOnTimeSelectListener sets the listener that OK calls with the chosen day (at
// midnight), show() shows it.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    /** The listener, given the date the user confirmed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        year = PickerDialogs.wheel(context, 1900, 2100);
        month = PickerDialogs.wheel(context, 1, 12);
        day = PickerDialogs.wheel(context, 1, 31);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(year, PickerDialogs.column());
        wheels.addView(month, PickerDialogs.column());
        wheels.addView(day, PickerDialogs.column());
        dialog.setContentView(PickerDialogs.withButtons(dialog, wheels, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTimeSelect(getTime());
                }
            }
        }));
        setTime(new Date());
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
        return calendar.getTime();
    }

    /** The date the wheels show. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Whether the wheels wrap around. */
    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
