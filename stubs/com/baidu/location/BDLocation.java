// Stand-in for Baidu's location SDK (not served): one fix, taken from the platform's location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
    /** Baidu's codes: 61 a GPS fix, 161 a network fix. */
    private static final int TypeGpsLocation = 61;
    private static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(Location location) {
        locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BDLocation{" + locType + ", " + latitude + ", " + longitude + "}";
    }
}
