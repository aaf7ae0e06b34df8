package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's UiSettings: the map's control and gesture switches, kept only
 * (the plain map draws no controls).
 */
public class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
