/*
 * Read-only holder of a verification code and an SMS code image string.
 */
package com.app.bean;

public class CodeBean {

    private String verifyCode;
    private String smsCodeImg;

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getSmsCodeImg() {
        return smsCodeImg;
    }
}
