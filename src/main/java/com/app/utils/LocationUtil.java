/*
 * Keeps one AMap location client behind a lazily created singleton. startLocation asks it for a
 * fix; the listener then saves longitude, latitude and city into SPUtils, looks up the city's id
 * on the server and saves that too, and hands a LocationBean to the single registered
 * LocationCallback. A failed fix goes to onFailure instead, so setLocationCallback should run
 * before startLocation.
 */
package com.app.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.app.MyApplaction;
import com.app.bean.AddressIdBean;
import com.app.bean.LocationBean;
import com.app.http.HttpEngine;
import com.app.http.HttpManager;
import com.app.http.HttpResponse;
import com.app.interfaces.LocationCallback;

public class LocationUtil {

    private static final String TAG = "定位";
    public AMapLocationClient mLocationClient = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it with the client.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix is ignored: nothing is stored and the callback is not invoked. A failed
            // fix stores nothing either and is reported through onFailure.
            if (location != null) {
                // A non-zero AMap error code marks a failed fix; its error text is passed on and
                // nothing is saved.
                if (location.getErrorCode() != 0) {
                    locationCallback.onFailure(location.getErrorInfo());
                    return;
                }
                Log.e(TAG, "获取经纬度成功" + "------>经度：" + location.getLongitude() + "，纬度：" + location.getLatitude() + "，city：" + location.getCity());
                Log.e(TAG, "获取经纬度成功" + "------>经度：" + location.toString());
                // Values are saved as strings, e.g. longitude 116.397 becomes "116.397"; a null
                // city is saved as the text "null" by String.valueOf.
                SPUtils.put(MyApplaction.mContext, "locationLng", String.valueOf(location.getLongitude()));
                SPUtils.put(MyApplaction.mContext, "locationLat", String.valueOf(location.getLatitude()));
                SPUtils.put(MyApplaction.mContext, "locationCity", String.valueOf(location.getCity()));
                //获取城市Id
                HttpManager.getInstance().getAddressId(location.getCity(), new HttpEngine.OnResponseCallback<HttpResponse.getAddressIdData>() {
                    @Override
                    public void onResponse(int code, @Nullable String message, @Nullable HttpResponse.getAddressIdData data) {
                        // On a non-zero code the message is toasted and the previously saved
                        // locationCityId stays in place.
                        if (code != 0) {
                            ToastUtil.show(message);
                            return;
                        }
                        AddressIdBean item = data.getData();
                        SPUtils.put(MyApplaction.mContext, "locationCityId", String.valueOf(item.getId()));
                    }
                });
                // A callback must be registered with setLocationCallback before the first fix
                // arrives.
                locationCallback.onSuccess(
                        new LocationBean(location.getCity(),
                                String.valueOf(location.getLongitude()),
                                String.valueOf(location.getLatitude()))
                );
            }
        }
    };
    private static LocationUtil sInstance;
    /**
     * One slot shared by every user of the singleton; a later setLocationCallback replaces the
     * earlier one.
     */
    private LocationCallback locationCallback;
    private LocationUtil() {
        ServiceSettings.updatePrivacyShow(MyApplaction.mContext, true, true);
        ServiceSettings.updatePrivacyAgree(MyApplaction.mContext, true);
        try {
            mLocationClient = new AMapLocationClient(MyApplaction.mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Only the first call builds the client; later calls return the same instance and so share its
     * client and callback.
     */
    public static LocationUtil getInstance() {
        if (sInstance == null) {
            synchronized (LocationUtil.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtil();
                }
            }
        }
        return sInstance;
    }

    public void startLocation() {
        AMapLocationClientOption mLocationClientOption = new AMapLocationClientOption();
        mLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationClientOption);
            // Stopping first ends any request already running, so each call restarts with the
            // freshly built option.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }


    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }
}
