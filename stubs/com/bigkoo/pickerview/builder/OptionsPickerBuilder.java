// Stand-in for Android-PickerView's OptionsPickerBuilder: collects the settings of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { o.textTitle = text; return this; }

    public OptionsPickerBuilder setCancelText(String text) { o.textCancel = text; return this; }

    public OptionsPickerBuilder setSubmitText(String text) { o.textSubmit = text; return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { o.textSizeContent = size; return this; }

    public OptionsPickerBuilder setTitleSize(int size) { o.textSizeTitle = size; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { o.cancelable = cancelable; return this; }

    public OptionsPickerBuilder setTitleColor(int color) { o.colorTitle = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { o.colorSubmit = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { o.colorCancel = color; return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { o.colorTitleBg = color; return this; }

    public OptionsPickerBuilder setTextColorCenter(int color) { o.colorCenter = color; return this; }

    public OptionsPickerBuilder setBgColor(int color) { o.colorBg = color; return this; }

    // The wheel here is a NumberPicker, whose row spacing is fixed.
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public OptionsPickerBuilder setSelectOptions(int option1) { o.option1 = option1; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
