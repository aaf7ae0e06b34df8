package com.amap.api.fence;

import java.util.List;

/**
 * Stand-in for the AMap geofence listener: told on the main looper when GeoFenceClient has made
 * the fences of an addGeoFence call (errorCode 0 = success).
 */
public interface GeoFenceListener {

    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
