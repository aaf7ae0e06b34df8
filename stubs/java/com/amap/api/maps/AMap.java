/*
 * Overlays, camera moves and my-location settings only change fields here and are never drawn,
 * whereas the AMap SDK renders them on its native map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap: the map of a MapView, kept as plain state (markers,
 * polygons, camera, UI settings, listeners). Enabling my-location activates the LocationSource set
 * with setLocationSource, or else its own source that takes locations from the device (an
 * AMapLocationClient); each location handed to the source's listener becomes my-location and goes
 * to the OnMyLocationChangeListener. clickMarker lets a test click a marker as the map would.
 */
public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private int myLocationType;
    private LocationSource locationSource;
    private LocationSource activeSource;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps to the new camera at once, unlike the AMap SDK, which animates the move over time.
        moveCamera(update);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        // The type is only kept and never read here, whereas the AMap SDK uses it to choose how
        // the map follows and turns with my location.
        myLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == (activeSource != null)) {
            return;
        }
        if (enabled) {
            final LocationSource source = locationSource != null
                    ? locationSource : new DeviceLocationSource(context, myLocationStyle.getInterval());
            activeSource = source;
            source.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (activeSource != source || location == null) {
                        return;
                    }
                    myLocation = location;
                    if (myLocationChangeListener != null) {
                        myLocationChangeListener.onMyLocationChange(location);
                    }
                }
            });
        } else {
            LocationSource source = activeSource;
            activeSource = null;
            source.deactivate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /** Drops every marker and polygon. */
    public void clear() {
        markers.clear();
        polygons.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public boolean isMyLocationEnabled() {
        return activeSource != null;
    }

    /** The last location handed to the map's location listener, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker, while the AMap SDK returns only those in the visible screen
        // area.
        return new ArrayList<>(markers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** Clicks a marker as the map would: calls the OnMarkerClickListener; returns its answer. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void onDestroy() {
        setMyLocationEnabled(false);
    }

    /** The map's own location source: locations from the device through an AMapLocationClient. */
    private static class DeviceLocationSource implements LocationSource, AMapLocationListener {

        private final AMapLocationClient client;
        private OnLocationChangedListener listener;

        DeviceLocationSource(Context context, long interval) {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(false);
            option.setInterval(interval);
            client.setLocationOption(option);
            client.setLocationListener(this);
        }

        @Override
        public void activate(OnLocationChangedListener listener) {
            this.listener = listener;
            client.startLocation();
        }

        @Override
        public void deactivate() {
            listener = null;
            client.onDestroy();
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (listener != null && location.getErrorCode() == 0) {
                listener.onLocationChanged(location);
            }
        }
    }
}
