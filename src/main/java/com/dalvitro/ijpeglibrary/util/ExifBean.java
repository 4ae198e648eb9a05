/*
 * Holds camera metadata strings and an optional Location in a plain mutable bean with no
 * validation. toString prints make, model, date-time and the location's latitude and longitude,
 * leaving the coordinates empty when no location is set, and leaves out the orientation field.
 */
package com.dalvitro.ijpeglibrary.util;

import android.location.Location;

public class ExifBean {

    private String TAG_MAKE;
    private String TAG_MODEL;
    private String TAG_DATETIME;
    private String TAG_ORIENTATION;
    private Location location;

    @Override
    public String toString() {
        // location is null-checked here, so toString also works on a bean that has no location.
        return "TAG_MAKE=" + TAG_MAKE + '\n' +
                "TAG_MODEL=" + TAG_MODEL + '\n' +
                "TAG_DATETIME=" + TAG_DATETIME + '\n' +
                "getLatitude=" + (location != null ? location.getLatitude() : "") + '\n' +
                "getLongitude=" + (location != null ? location.getLongitude() : "");
    }

    public String getTAG_MAKE() {
        return TAG_MAKE;
    }

    public void setTAG_MAKE(String TAG_MAKE) {
        this.TAG_MAKE = TAG_MAKE;
    }

    public String getTAG_MODEL() {
        return TAG_MODEL;
    }

    public void setTAG_MODEL(String TAG_MODEL) {
        this.TAG_MODEL = TAG_MODEL;
    }

    public String getTAG_DATETIME() {
        return TAG_DATETIME;
    }

    public void setTAG_DATETIME(String TAG_DATETIME) {
        this.TAG_DATETIME = TAG_DATETIME;
    }

    public String getTAG_ORIENTATION() {
        return TAG_ORIENTATION;
    }

    public void setTAG_ORIENTATION(String TAG_ORIENTATION) {
        this.TAG_ORIENTATION = TAG_ORIENTATION;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
