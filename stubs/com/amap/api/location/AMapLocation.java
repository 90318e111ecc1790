// Stand-in for AMap's AMapLocation: an android.location.Location plus the geocoded address and an error code (0 = fix found).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    // Empty until the Geocoder finds an address.
    String province = "", city = "", district = "", address = "";
    int errorCode;
    String errorInfo = "success";

    public AMapLocation(Location l) {
        super(l);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return super.toString() + " province=" + province + " city=" + city + " district=" + district
                + " address=" + address + " errorCode=" + errorCode + " errorInfo=" + errorInfo;
    }
}
