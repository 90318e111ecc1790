// Stand-in for AMap's RegeocodeResult: the answer to a RegeocodeQuery.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;

    RegeocodeResult(RegeocodeQuery query) {
        this.query = query;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }
}
