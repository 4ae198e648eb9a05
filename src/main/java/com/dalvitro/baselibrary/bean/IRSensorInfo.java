package com.dalvitro.baselibrary.bean;

import com.dalvitro.baselibrary.global.LoadViewState;

/**
 * What the thermal module reports about itself (firmware, SN, PN) and the view it is shown in;
 * posted on the bus as SENSOR_INFO.
 */
public class IRSensorInfo {
    private String firmwareVersion;
    private int firmwareVersionCode;
    private String snCode;
    private String pnCode;
    private LoadViewState loadViewState;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFirmwareVersionCode(int firmwareVersionCode) {
        this.firmwareVersionCode = firmwareVersionCode;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getPnCode() {
        return pnCode;
    }

    public void setPnCode(String pnCode) {
        this.pnCode = pnCode;
    }

    public LoadViewState getLoadViewState() {
        return loadViewState;
    }

    public void setLoadViewState(LoadViewState loadViewState) {
        this.loadViewState = loadViewState;
    }
}
