/*
 * Holds five mo-prefixed values, four Strings and the int moUId, each behind a plain getter and
 * setter with no validation.
 */
package com.app.bean;

public class SaveVipBean {

    private String moNo;
    private int moUId;
    private String moMpName;
    /**
     * moMpPrice and moMpDuration are Strings, so any arithmetic on them needs parsing by the
     * caller, and this class checks neither for format.
     */
    private String moMpPrice;
    private String moMpDuration;

    public String getMoNo() {
        return moNo;
    }

    public void setMoNo(String moNo) {
        this.moNo = moNo;
    }

    public int getMoUId() {
        // moUId is an int, so it reads as 0 until set.
        return moUId;
    }

    public void setMoUId(int moUId) {
        this.moUId = moUId;
    }

    public String getMoMpName() {
        return moMpName;
    }

    public void setMoMpName(String moMpName) {
        this.moMpName = moMpName;
    }

    public String getMoMpPrice() {
        return moMpPrice;
    }

    public void setMoMpPrice(String moMpPrice) {
        this.moMpPrice = moMpPrice;
    }

    public String getMoMpDuration() {
        return moMpDuration;
    }

    public void setMoMpDuration(String moMpDuration) {
        this.moMpDuration = moMpDuration;
    }
}
