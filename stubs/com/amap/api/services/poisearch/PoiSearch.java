// Stand-in for AMap's PoiSearch: finds places by keyword (within the query's city) through android.location.Geocoder (API 33 listener form), one page of pageSize at pageNum (0-based), answering on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    // Reported when the Geocoder is missing or fails; callers treat any code but 1000 as failure.
    private static final int CLIENT_ERROR = 1900;
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    private void deliver(PoiResult result, int code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, code);
        });
    }

    public void searchPOIAsyn() {
        if (!Geocoder.isPresent()) {
            deliver(null, CLIENT_ERROR);
            return;
        }
        // The query's type is ignored here, unlike AMap, which narrows the search to that category
        // of place.
        String name = query.city.isEmpty() || query.keyword.contains(query.city) ? query.keyword : query.city + " " + query.keyword;
        int from = query.pageNum * query.pageSize;
        new Geocoder(context).getFromLocationName(name, from + query.pageSize, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (int i = from; i < found.size(); i++) {
                    Address a = found.get(i);
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    String title = a.getFeatureName() != null ? a.getFeatureName() : line;
                    pois.add(new PoiItem(String.valueOf(i), new LatLonPoint(a.getLatitude(), a.getLongitude()), title, line));
                }
                deliver(new PoiResult(query, pois), AMapException.CODE_AMAP_SUCCESS);
            }

            @Override
            public void onError(String message) {
                deliver(null, CLIENT_ERROR);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * Empty in this stub, unlike AMap, where a bound built from a centre and a radius limits a
     * search to that area.
     */
    public static class SearchBound {
    }

    public static class Query {
        final String keyword, type, city;
        int pageNum, pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
