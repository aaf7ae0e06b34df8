/*
 * createPendingIntent only records the action here and returns nothing, whereas AMap's returns a
 * PendingIntent.
 */
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the AMap GeoFenceClient: keeps the polygon fences it is given and takes locations
 * from the device through an AMapLocationClient (Android's LocationManager). On each location it
 * sends, for each fence, the broadcast named by createPendingIntent(action) to this app's package,
 * with extras "event" (1 inside, 2 outside; only the events the activate action asks for),
 * "customId", "fenceid" and "fence".
 */
public class GeoFenceClient {

    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private static final AtomicInteger NEXT_FENCE_ID = new AtomicInteger(1);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GeoFence> fences = new ArrayList<>();
    private final AMapLocationClient locationClient;
    private GeoFenceListener listener;
    private int activateAction = GEOFENCE_IN | GEOFENCE_OUT;
    private String broadcastAction;

    public GeoFenceClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        locationClient = new AMapLocationClient(this.context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    check(location.getLatitude(), location.getLongitude());
                }
            }
        });
    }

    public void setActivateAction(int action) {
        activateAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void createPendingIntent(String action) {
        broadcastAction = action;
    }

    public void addGeoFence(List<DPoint> points, final String customId) {
        GeoFence fence = new GeoFence(String.valueOf(NEXT_FENCE_ID.getAndIncrement()), customId, points);
        fences.add(fence);
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
        final List<GeoFence> created = new ArrayList<>();
        created.add(fence);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GeoFenceListener l = listener;
                if (l != null) {
                    // errorCode is always 0 in this stub, while AMap reports a failed add with a
                    // non-zero code.
                    l.onGeoFenceCreateFinished(created, 0, customId);
                }
            }
        });
    }

    public void removeGeoFence() {
        fences.clear();
        locationClient.stopLocation();
    }

    /** The fences this client keeps. */
    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    private void check(double latitude, double longitude) {
        if (broadcastAction == null) {
            return;
        }
        for (GeoFence fence : new ArrayList<>(fences)) {
            // Every location gives IN or OUT for each fence afresh, so the same event is broadcast
            // again on each fix. AMap broadcasts on a change of state instead, and this stub never
            // sends GEOFENCE_STAYED.
            int event = fence.contains(latitude, longitude) ? GEOFENCE_IN : GEOFENCE_OUT;
            if ((activateAction & event) == 0) {
                continue;
            }
            Intent intent = new Intent(broadcastAction);
            intent.setPackage(context.getPackageName());
            intent.putExtra("event", event);
            intent.putExtra("customId", fence.getCustomId());
            intent.putExtra("fenceid", fence.getFenceId());
            intent.putExtra("fence", fence);
            context.sendBroadcast(intent);
        }
    }
}
