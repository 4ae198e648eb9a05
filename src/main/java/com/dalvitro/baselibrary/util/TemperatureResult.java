package com.dalvitro.baselibrary.util;

/**
 * The temperatures of one region of the older temperature view, in the form its callers use:
 * the region's result bean with the label under getLable/setLable.
 */
public class TemperatureResult extends com.dalvitro.baselibrary.bean.TemperatureResult {

    public TemperatureResult(String id, String label, String content, float minTemperature, float maxTemperature, float averageTemperature) {
        super(id, label, content, minTemperature, maxTemperature, averageTemperature, 0);
    }

    public String getLable() {
        return getLabel();
    }

    public void setLable(String label) {
        setLabel(label);
    }
}
