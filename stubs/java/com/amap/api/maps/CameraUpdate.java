package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap map SDK's CameraUpdate: a change of the camera (a new position, a zoom
 * level, or a zoom step), applied by AMap.moveCamera/animateCamera.
 */
public class CameraUpdate {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    private final CameraPosition position;
    private final float zoom;
    private final boolean zoomStep;

    CameraUpdate(CameraPosition position, float zoom, boolean zoomStep) {
        this.position = position;
        this.zoom = zoom;
        this.zoomStep = zoomStep;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
        }
        float z = zoomStep ? current.zoom + zoom : zoom;
        return new CameraPosition(current.target, clamp(z), current.tilt, current.bearing);
    }

    private static float clamp(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
