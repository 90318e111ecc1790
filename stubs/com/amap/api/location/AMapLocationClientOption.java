// Stand-in for AMap's AMapLocationClientOption: holds the location purpose; the stand-in client reads nothing else.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationPurpose locationPurpose;

    public enum AMapLocationPurpose {
        SignIn
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
    }
}
