package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's DPoint: a latitude/longitude pair, used for the corners of
 * polygon geofences.
 */
public class DPoint {

    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
