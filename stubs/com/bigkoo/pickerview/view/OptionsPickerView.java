// Stand-in for Android-PickerView's OptionsPickerView: a one-level wheel of options; submit reports the chosen index.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker picker;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker = new NumberPicker(options.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker);
    }

    public void setPicker(List<T> items) {
        String[] names = new String[items.size()];
        // Rows show String.valueOf(item); the real view shows getPickerViewText() for
        // IPickerViewData items.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(options.option1);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit() {
        options.optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, null);
    }
}
