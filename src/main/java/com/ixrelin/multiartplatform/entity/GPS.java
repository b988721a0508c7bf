/*
 * Mutable holder for one coordinate. toString joins both fields, so lat 31.2 and lon 121.5 print
 * as "lat:31.2,lon:121.5".
 */
package com.ixrelin.multiartplatform.entity;

/**
 * A latitude/longitude pair in degrees.
 */
public class GPS {

    /**
     * No range check: any double is kept as given, including NaN.
     */
    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "lat:" + lat + ",lon:" + lon;
    }
}
