package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Marker: a marker on the map (made by AMap.addMarker from its
 * MarkerOptions), with the values of its options and an object the caller attaches.
 */
public class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final int period;
    private Object object;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        period = options.period;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getPeriod() {
        return period;
    }
}
