/*
 * Builds bottom-anchored picker dialogs with the pickerview library and reports choices through
 * OnPickerOptionsClickListener. openTimePicker offers a year-month-day wheel and returns the pick
 * as a yyyy-MM-dd string via onOptionsSelectTime; openSexPicker offers a two-item list and returns
 * the chosen label via onOptionsSelectSex. Both build a new picker on every call, while show and
 * dismiss act only on the instance field pvOptions.
 */
package com.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.app.smyy.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SingleOptionsPicker {
    private int options1;
    private OptionsPickerView pvOptions;
    private OnPickerOptionsClickListener listener;
    private Activity activity;


    public static void openTimePicker(Context context, final OnPickerOptionsClickListener listener) {
        // The wheels start on today's date from the device clock and time zone.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //Calendar的月份范围是0-11
        startDate.set(2013, 0, 1);
        Calendar calendar = Calendar.getInstance();
        // Today's year, month and day for the range end are read in GMT+8, not the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // set(year, month, day) leaves hour and minute as getInstance() gave them, so both range
        // ends keep the current time of day.
        endDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(context,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // getTime drops the time part, e.g. a pick of 5 March 1990 arrives as
                        // "1990-03-05".
                        listener.onOptionsSelectTime(getTime(date));
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("生日")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(context.getResources().getColor(R.color.green))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.green))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.gray5))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色 Night mode
                .setTextColorCenter(context.getResources().getColor(R.color.black_333333))//选中项文字颜色
                .setBgColor(context.getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .build();

        // In dialog mode the container is stretched to full width with no side margins and pinned
        // to the bottom, and the window gets the slide animation and bottom gravity; without a
        // dialog these changes are skipped.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // The picker was built a moment ago in this call, so this toggle cannot see a picker from
        // an earlier call; calling again opens another one.
        if (pvCustomTime.isShowing()) {
            pvCustomTime.dismiss();
        } else {
            pvCustomTime.show();
        }
    }
    public static void openSexPicker(Context context, final OnPickerOptionsClickListener listener) {
        // List order fixes the index the library reports: index 0 is the first entry, which
        // setSelectOptions(0) preselects.
        final List<String> sex = new ArrayList<String>();
        sex.add("男");
        sex.add("女");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes straight into sex, so a pick of the second row returns
                        // its second entry; options2 and options3 are ignored for this one-level
                        // list.
                        listener.onOptionsSelectSex(sex.get(options1));
                    }
                })
                .setTitleText("性别")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(context.getResources().getColor(R.color.green))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.green))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.gray5))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色 Night mode
                .setTextColorCenter(context.getResources().getColor(R.color.black_333333))//选中项文字颜色
                .setBgColor(context.getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .setOutSideCancelable(true)  //设置外部是否可点击 默认是true
                .build();


        // The items are supplied after build; a single list gives a one-level wheel.
        pvOptions.setPicker(sex);//单级选择器
        if (pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            pvOptions.show();
        }
    }

    /**
     * Does nothing if pvOptions is null or already showing; dismiss mirrors this for the hidden
     * state.
     */
    public void show() {
        if (null != pvOptions && !pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    public void dismiss() {
        if (null != pvOptions && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    /**
     * Each picker calls only its own method, so implementers must provide both even when using one
     * picker.
     */
    public interface OnPickerOptionsClickListener {
        void onOptionsSelectTime(String date);

        void onOptionsSelectSex(String sex);
    }

    public static String getTime(Date date) {
        // A new formatter per call uses the device's default time zone and locale, unlike the
        // GMT+8 used for the range end.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
