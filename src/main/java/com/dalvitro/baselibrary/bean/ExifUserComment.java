/*
 * Carries a body temperature and a thermometer flag for an EXIF user comment. The version field
 * decides whether getBodyTemp decodes the stored value.
 */
package com.dalvitro.baselibrary.bean;

import com.dalvitro.baselibrary.util.HexDump;

import java.nio.charset.StandardCharsets;

public class ExifUserComment {
    private String bodyTemp;
    private boolean isThermometer;
    private int version;

    public ExifUserComment(String bodyTemp, boolean isThermometer) {
        this.bodyTemp = bodyTemp;
        this.isThermometer = isThermometer;
        // Every new instance starts at version 2, so getBodyTemp decodes unless setVersion lowers
        // it to 1 or below.
        version = 2;
    }

    public String getBodyTemp() {
        if (version > 1) {
            // The decoded text is returned and the stored field is kept; at version 1 or below the value is
            // returned unchanged.
            return new String(HexDump.hexStringToByteArray(bodyTemp), StandardCharsets.UTF_8);
        }
        return bodyTemp;
    }

    /**
     * The value is stored raw; at version 2 or above it must be a string that
     * HexDump.hexStringToByteArray can read, since getBodyTemp passes it through that call.
     */
    public void setBodyTemp(String bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public boolean isThermometer() {
        return isThermometer;
    }

    public void setThermometer(boolean thermometer) {
        isThermometer = thermometer;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
