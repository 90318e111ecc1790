/*
 * VIP price option with an id, a name and the original and current prices as strings, plus a check
 * flag. The flag's getter is named getCheck, not isCheck.
 */
package com.app.bean;

public class VipPriceBean {

    private int mpId;
    private String mpName;
    private String mpOriginalPrice;
    private String mpPrice;
    private boolean check;

    public int getMpId() {
        return mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public String getMpOriginalPrice() {
        return mpOriginalPrice;
    }

    public String getMpPrice() {
        return mpPrice;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
