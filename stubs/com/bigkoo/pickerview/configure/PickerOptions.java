// Stand-in for Android-PickerView's PickerOptions: the settings a picker builder collects for its view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public String textTitle = "", textCancel = "Cancel", textSubmit = "OK";
    public int textSizeTitle = 18, textSizeContent = 18;
    public int colorTitle = Color.BLACK, colorSubmit = Color.BLUE, colorCancel = Color.BLUE;
    public int colorTitleBg = Color.WHITE, colorBg = Color.WHITE, colorCenter = Color.BLACK;
    public boolean cancelable = true, isDialog, cyclic, centerLabel = true;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date, startDate, endDate;
    public int option1;
}
