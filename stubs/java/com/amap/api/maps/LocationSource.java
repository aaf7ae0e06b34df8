package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap map SDK's LocationSource: where the map gets my location from. AMap
 * activates it when my-location is enabled and deactivates it when disabled.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /** Given out by the map on activate: each location passed to it becomes the map's my-location. */
    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
