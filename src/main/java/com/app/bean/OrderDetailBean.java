/*
 * Read-only order record: id, order number, goods name, quantity, prices and creation time. Every
 * field except oId is a String, so callers must format or parse the amounts themselves; nothing in
 * the class assigns any field.
 */
package com.app.bean;

public class OrderDetailBean {

    private int oId;
    private String numOrder;
    private String goodsName;
    private String number;
    private String price;
    private String oldPrice;
    private String totolPrice;
    private String create_time;

    public int getOId() {
        return oId;
    }

    public String getNumOrder() {
        return numOrder;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getTotolPrice() {
        return totolPrice;
    }

    public String getCreate_time() {
        return create_time;
    }
}
