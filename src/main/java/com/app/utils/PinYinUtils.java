/*
 * Derives a one-character index key from a name by converting it to pinyin with LanguageConvent
 * and testing only the first character against [a-zA-Z].
 */
package com.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinYinUtils {

    /**
     * 获取拼音首字母，非字母返回"#"，空字符串返回" "
     *
     * @param name
     * @return
     */
    public static String getFirstChar(String name) {
        if (name != null && name.length() > 0) {
            String pinYin = "" + LanguageConvent.getPinYin(name).charAt(0);
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            Matcher matcher = pattern.matcher(pinYin);
            // Case is kept, so "a" and "A" are different keys.
            if (matcher.matches()) {
                return pinYin;
            } else {
                return "#";
            }
        } else {
            return " ";
        }
    }
}
