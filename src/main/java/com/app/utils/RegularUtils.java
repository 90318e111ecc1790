/*
 * Checks a whole string against a fixed pattern: an 11-digit mobile number or a 6 to 16 character
 * letters-and-digits password.
 */
package com.app.utils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * 手机号：1 开头、第二位 3-9 的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean isPws(String pwd) {
        return Pattern.matches("^[A-Za-z0-9]{6,16}$", pwd);
    }
}
