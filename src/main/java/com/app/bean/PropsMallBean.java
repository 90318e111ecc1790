/*
 * Prop-mall item with an id, name, price and image string, plus a chcek flag, which is the only
 * field callers can change, through setChcek.
 */
package com.app.bean;

public class PropsMallBean {

    private int ppId;
    private String ppName;
    private String ppPrice;
    private String ppImg;
    private boolean chcek;

    public int getPpId() {
        return ppId;
    }

    public String getPpName() {
        return ppName;
    }

    public String getPpPrice() {
        return ppPrice;
    }

    public String getPpImg() {
        return ppImg;
    }

    public boolean isChcek() {
        return chcek;
    }

    public void setChcek(boolean chcek) {
        this.chcek = chcek;
    }
}
