/*
 * Holds a city with longitude and latitude strings; only the city is read back, through getCity.
 */
package com.app.bean;

public class LocationBean {

    private String city;
    private String lng;
    private String lat;

    public LocationBean(String city, String lng, String lat) {
        this.city = city;
        this.lng = lng;
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }
}
