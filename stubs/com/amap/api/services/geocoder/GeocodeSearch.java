// Stand-in for AMap's GeocodeSearch: reverse and forward geocoding through android.location.Geocoder (API 33 listener form), answering on the main thread with 1000 on success; a name with no match answers a failure code.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    // Reported when the Geocoder is missing, fails or finds no match; callers treat any code but 1000 as failure.
    private static final int CLIENT_ERROR = 1900;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    private void regeocoded(RegeocodeResult result, int code) {
        handler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }

    private void geocoded(GeocodeResult result, int code) {
        handler.post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, code);
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        if (!Geocoder.isPresent()) {
            regeocoded(null, CLIENT_ERROR);
            return;
        }
        new Geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                // The addresses found are dropped in this stub: the result carries only the query,
                // whereas AMap's RegeocodeResult also carries the address found for the point.
                regeocoded(new RegeocodeResult(query), AMapException.CODE_AMAP_SUCCESS);
            }

            @Override
            public void onError(String message) {
                regeocoded(null, CLIENT_ERROR);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        if (!Geocoder.isPresent()) {
            geocoded(null, CLIENT_ERROR);
            return;
        }
        String name = query.city == null || query.locationName.contains(query.city) ? query.locationName : query.city + " " + query.locationName;
        new Geocoder(context).getFromLocationName(name, 10, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                List<GeocodeAddress> list = new ArrayList<>();
                for (Address a : found) {
                    list.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                }
                geocoded(list.isEmpty() ? null : new GeocodeResult(list), list.isEmpty() ? CLIENT_ERROR : AMapException.CODE_AMAP_SUCCESS);
            }

            @Override
            public void onError(String message) {
                geocoded(null, CLIENT_ERROR);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
