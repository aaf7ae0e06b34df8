package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's listener: receives each location (or error) that an
 * AMapLocationClient delivers.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
