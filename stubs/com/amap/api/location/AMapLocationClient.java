// Stand-in for AMap's AMapLocationClient: reports the device's last known location (GPS, then network, then any provider) with its address from android.location.Geocoder (API 33 listener form), once per startLocation, on the main thread; error code 12 when there is no location.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored in this stub, unlike AMap, whose client follows it, for example to
     * locate once or repeatedly and at what interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Each call reports one last known fix in this stub, whereas AMap's client by default keeps
     * locating at an interval until stopLocation.
     */
    public void startLocation() {
        handler.removeCallbacksAndMessages(null);
        handler.post(this::locate);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver(AMapLocation location) {
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    private void locate() {
        Location last = null;
        AMapLocation failed = new AMapLocation("lbs");
        failed.errorCode = 12;
        failed.errorInfo = "no last known location";
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = new ArrayList<>();
            providers.add(LocationManager.GPS_PROVIDER);
            providers.add(LocationManager.NETWORK_PROVIDER);
            providers.addAll(lm.getAllProviders());
            for (int i = 0; i < providers.size() && last == null; i++) {
                last = lm.getLastKnownLocation(providers.get(i));
            }
        } catch (RuntimeException e) { // no location permission or service
            failed.errorInfo = e.toString();
        }
        if (last == null) {
            deliver(failed);
            return;
        }
        AMapLocation location = new AMapLocation(last);
        if (!Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                if (!found.isEmpty()) {
                    Address a = found.get(0);
                    location.province = a.getAdminArea();
                    location.city = a.getLocality();
                    location.district = a.getSubLocality();
                    location.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                }
                deliver(location);
            }

            @Override
            public void onError(String message) { // the fix stands without an address
                deliver(location);
            }
        });
    }
}
