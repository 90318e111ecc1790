// Stand-in for Android-PickerView's TimePickerView: wheels for the chosen date/time fields, kept inside the set range; submit reports the date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar cal = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) cal.setTimeInMillis(options.date.getTimeInMillis());
        // Unset range ends give 1900 and the shown year plus 100 here; the real view defaults to
        // 1900 and 2100.
        int[] max = {options.endDate != null ? options.endDate.get(Calendar.YEAR) : cal.get(Calendar.YEAR) + 100, 12, 31, 23, 59, 59};
        int[] min = {options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            NumberPicker p = new NumberPicker(options.context);
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            p.setWrapSelectorWheel(options.cyclic);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> sync(true));
            pickers[i] = p;
            wheels.addView(p);
            wheels.addView(label(options.labels[i]));
        }
        sync(false);
    }

    // Reads the wheels into the calendar (when asked), keeps it inside the range and writes it back.
    private void sync(boolean read) {
        if (read) {
            int day = pickers[2] != null ? pickers[2].getValue() : cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < 6; i++) {
                if (pickers[i] != null && i != 2) cal.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (options.startDate != null && cal.before(options.startDate)) cal.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && cal.after(options.endDate)) cal.setTimeInMillis(options.endDate.getTimeInMillis());
        if (pickers[2] != null) pickers[2].setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) pickers[i].setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    protected void onSubmit() {
        // The Date keeps the calendar's milliseconds; the real view parses a yyyy-MM-dd HH:mm:ss
        // string, so its milliseconds are zero.
        options.timeSelectListener.onTimeSelect(cal.getTime(), null);
    }
}
