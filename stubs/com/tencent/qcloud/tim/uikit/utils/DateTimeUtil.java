// Stand-in for the chat UI kit's DateTimeUtil: short list time (HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd).
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    public static String getTimeFormatText(Date date) {
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTime(date);
        String pattern = now.get(Calendar.YEAR) != then.get(Calendar.YEAR) ? "yyyy-MM-dd"
                : now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) ? "MM-dd HH:mm" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
