/*
 * Pairs a PoiItem with a boolean check that starts false; both fields are public, so callers can
 * bypass the accessors.
 */
package com.app.bean;

import com.amap.api.services.core.PoiItem;

public class PiolBean {
    public PoiItem PoiItem;
    public boolean check = false;


    public PoiItem getPoiItem() {
        return PoiItem;
    }

    /**
     * The parameter is lowercase, so the bare PoiItem on the left resolves to the field.
     */
    public void setPoiItem(PoiItem poiItem) {
        PoiItem = poiItem;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
