/*
 * Keeps only the fence id, the custom id and the polygon corners, and parcels only those. The AMap
 * GeoFence also carries fields such as its status and type, which this stub neither has nor
 * parcels.
 */
package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap geofence: one polygon fence (fence id, the caller's custom id, the
 * corners), Parcelable because GeoFenceClient puts it in its broadcast as extra "fence".
 */
public class GeoFence implements Parcelable {

    private final String fenceId;
    private final String customId;
    private final List<DPoint> points;

    GeoFence(String fenceId, String customId, List<DPoint> points) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public List<DPoint> getPoints() {
        return points;
    }

    /** Ray casting on latitude/longitude: true when (latitude, longitude) lies inside the polygon. */
    boolean contains(double latitude, double longitude) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            DPoint a = points.get(i);
            DPoint b = points.get(j);
            if ((a.getLatitude() > latitude) != (b.getLatitude() > latitude)) {
                double crossLng = a.getLongitude() + (latitude - a.getLatitude())
                        * (b.getLongitude() - a.getLongitude()) / (b.getLatitude() - a.getLatitude());
                if (longitude < crossLng) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeInt(points.size());
        for (DPoint p : points) {
            dest.writeDouble(p.getLatitude());
            dest.writeDouble(p.getLongitude());
        }
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            String fenceId = in.readString();
            String customId = in.readString();
            int n = in.readInt();
            List<DPoint> points = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                double latitude = in.readDouble();
                points.add(new DPoint(latitude, in.readDouble()));
            }
            return new GeoFence(fenceId, customId, points);
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
