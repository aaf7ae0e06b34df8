package com.amap.api.maps2d.model;

/**
 * Stand-in for the AMap 2D map SDK's MyLocationStyle: the app only makes one and sets its type,
 * which is kept.
 */
public class MyLocationStyle {

    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
