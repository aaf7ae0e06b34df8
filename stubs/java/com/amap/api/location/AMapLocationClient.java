/*
 * Fixes come from the device's own GPS and network providers and addresses from Geocoder, whereas
 * the AMap SDK computes positions with its own Wi-Fi, cell and GPS positioning and looks up
 * addresses through its own service.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient: hands on to Android's LocationManager.
 * startLocation() requests updates from the GPS provider and, when the device has one, the network
 * provider (as the option's mode allows), on the main looper, and delivers each Location to the
 * listener as an AMapLocation, with the address fields from android.location.Geocoder when the
 * option asks for the address. A missing location permission (checked here, as a device's
 * LocationManager would) is delivered as an AMapLocation with error code 12; in continuous mode the
 * client tries again at its interval, so locations come once the permission is granted.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int TYPE_GPS = 1;
    private static final int TYPE_NETWORK = 6;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            startLocation();
        }
    };

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            if (!hasLocationPermission()) {
                throw new SecurityException("ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION not granted");
            }
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f,
                        deviceListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(deviceListener);
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(retry, option.getInterval());
            }
            final AMapLocation error = new AMapLocation(LocationManager.GPS_PROVIDER,
                    ERROR_NO_PERMISSION, "no location permission: " + e.getMessage());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyListener(error);
                }
            });
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(retry);
        if (started) {
            started = false;
            locationManager.removeUpdates(deviceListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    private boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> use = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && all.contains(LocationManager.GPS_PROVIDER)) {
            use.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && all.contains(LocationManager.NETWORK_PROVIDER)) {
            use.add(LocationManager.NETWORK_PROVIDER);
        }
        return use;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        AMapLocation result = new AMapLocation(location);
        // Only two location types are ever reported here, picked from the provider name, while the
        // AMap SDK reports further kinds of fix.
        result.setLocationType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TYPE_GPS : TYPE_NETWORK);
        if (option.isNeedAddress()) {
            fillAddress(result);
        }
        notifyListener(result);
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(AMapLocation result) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                result.setAddressFields(a.getAddressLine(0), a.getCountryName(), a.getAdminArea(),
                        a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare());
            }
        } catch (Exception e) {
            // no geocoder or no answer: the address fields stay empty
        }
    }

    private void notifyListener(AMapLocation location) {
        AMapLocationListener l = listener;
        if (l != null) {
            l.onLocationChanged(location);
        }
    }
}
