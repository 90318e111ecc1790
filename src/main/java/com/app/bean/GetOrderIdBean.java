/*
 * Holds nine po-prefixed values, three Strings and six ints, each behind a direct getter and
 * setter with no checks.
 */
package com.app.bean;

public class GetOrderIdBean {

    private String poNo;
    private String poPpName;
    private int poPpId;
    private int poPlay;
    /**
     * poPpPrice is a String while poPrice is an int, and the class converts neither into the
     * other, so the two can hold unrelated values.
     */
    private String poPpPrice;
    private int poPrice;
    private int poUId;
    private int poPpRange;
    /**
     * Every int field here reads 0 until set, so a 0 from a getter may mean the value was never
     * assigned.
     */
    private int poNumber;

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getPoPpName() {
        return poPpName;
    }

    public void setPoPpName(String poPpName) {
        this.poPpName = poPpName;
    }

    public int getPoPpId() {
        return poPpId;
    }

    public void setPoPpId(int poPpId) {
        this.poPpId = poPpId;
    }

    public int getPoPlay() {
        return poPlay;
    }

    public void setPoPlay(int poPlay) {
        this.poPlay = poPlay;
    }

    public String getPoPpPrice() {
        return poPpPrice;
    }

    public void setPoPpPrice(String poPpPrice) {
        this.poPpPrice = poPpPrice;
    }

    public int getPoPrice() {
        return poPrice;
    }

    public void setPoPrice(int poPrice) {
        this.poPrice = poPrice;
    }

    public int getPoUId() {
        return poUId;
    }

    public void setPoUId(int poUId) {
        this.poUId = poUId;
    }

    public int getPoPpRange() {
        return poPpRange;
    }

    public void setPoPpRange(int poPpRange) {
        this.poPpRange = poPpRange;
    }

    public int getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(int poNumber) {
        this.poNumber = poNumber;
    }
}
