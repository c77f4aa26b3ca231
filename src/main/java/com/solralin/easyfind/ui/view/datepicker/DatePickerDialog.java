/*
 * Builds a time picker in the constructor: a day column listing each calendar day from startTime's
 * midnight through endTime, plus fixed hour, minute and second wheels. Confirming rebuilds a
 * timestamp from the day index (through dayOf) and the three wheels, clamps it to
 * startTime..endTime and hands it to the listener. setDefaultTime preselects a value and also
 * shows the dialog; release drops the listener before dismissing.
 */
package com.solralin.easyfind.ui.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.solralin.easyfind.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a time between two bounds: a day column (each day from the start to the end) and hour,
 * minute and second columns. Confirming reports the chosen time, kept within the bounds.
 */
public class DatePickerDialog extends Dialog {
    public interface OnTimeSelectListener {
        void onTimeSelect(long time);
    }

    private OnTimeSelectListener listener;
    private final long startTime;
    private final long endTime;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    public DatePickerDialog(@NonNull Context context, OnTimeSelectListener listener, long startTime, long endTime) {
        super(context);
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        setContentView(R.layout.dialog_date_picker);
        dayPicker = findViewById(R.id.picker_day);
        hourPicker = findViewById(R.id.picker_hour);
        minutePicker = findViewById(R.id.picker_minute);
        secondPicker = findViewById(R.id.picker_second);

        List<String> days = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The loop starts at startTime's midnight, so a start at 14:30 still lists its own day.
        // For example, a start on the 1st at 14:30 and an end on the 3rd at 09:00 give three
        // entries, the 1st to the 3rd, because the 3rd's midnight is not after the end.
        for (Calendar day = dayOf(startTime, 0); day.getTimeInMillis() <= endTime; day.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(dayFormat.format(day.getTime()));
        }
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days.size() - 1);
        dayPicker.setDisplayedValues(days.toArray(new String[0]));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);

        findViewById(R.id.picker_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.picker_confirm).setOnClickListener(view -> {
            dismiss();
            // The day is rebuilt from startTime plus the wheel index rather than parsed back from
            // the displayed text.
            Calendar time = dayOf(startTime, dayPicker.getValue());
            time.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            time.set(Calendar.MINUTE, minutePicker.getValue());
            time.set(Calendar.SECOND, secondPicker.getValue());
            if (this.listener != null) {
                // Clamping covers the partial first and last days. In the example above, picking
                // 08:00 on the 1st gives startTime (14:30), and picking 23:00 on the 3rd gives
                // endTime (09:00).
                this.listener.onTimeSelect(Math.max(startTime, Math.min(endTime, time.getTimeInMillis())));
            }
        });
    }

    /**
     * Midnight of the day that is dayIndex days after the day of time.
     */
    private static Calendar dayOf(long time, int dayIndex) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, dayIndex);
        return day;
    }

    public void setCyclic(boolean cyclic) {
        dayPicker.setWrapSelectorWheel(cyclic);
        hourPicker.setWrapSelectorWheel(cyclic);
        minutePicker.setWrapSelectorWheel(cyclic);
        secondPicker.setWrapSelectorWheel(cyclic);
    }

    public void setShowDay(boolean show) {
        dayPicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowMinute(boolean show) {
        minutePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowSecond(boolean show) {
        secondPicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the picker set to a time written as "yyyy-MM-dd HH:mm"; text in another form opens it
     * where it was left.
     */
    public void setDefaultTime(String text) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
            Calendar time = Calendar.getInstance();
            time.setTime(date);
            int dayIndex = 0;
            // Walks forward while the next day's midnight is not after the parsed time, stopping
            // at the last entry. A time before the first day stays at index 0, and a time past the
            // last day lands on the last entry.
            while (dayIndex < dayPicker.getMaxValue() && !dayOf(startTime, dayIndex + 1).after(time)) {
                dayIndex++;
            }
            dayPicker.setValue(dayIndex);
            hourPicker.setValue(time.get(Calendar.HOUR_OF_DAY));
            minutePicker.setValue(time.get(Calendar.MINUTE));
            // The format has no seconds field, so a parsed time always sets the second wheel to 0.
            secondPicker.setValue(time.get(Calendar.SECOND));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        show();
    }

    public void release() {
        listener = null;
        dismiss();
    }
}
