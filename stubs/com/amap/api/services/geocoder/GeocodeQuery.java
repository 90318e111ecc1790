// Stand-in for AMap's GeocodeQuery: an address or place name to look up, within a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName, city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
