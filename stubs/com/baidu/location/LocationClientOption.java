// Stand-in for Baidu's location SDK (not served): the options BaiduLocationService sets; the
// stand-in client reads the scan span and whether GPS is wanted.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    public enum FirstLocType {SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC}

    int scanSpan;
    boolean openGps;

    /**
     * The SDK's class keeps this option; this stub drops it, like its other empty setters, storing
     * only scan span and GPS.
     */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setFirstLocType(FirstLocType type) {
    }
}
