/*
 * Holds the temperatures of one measured region, with the id, label, content and ordering key
 * given at construction. Every other field starts at Java's default (0, false or null) until its
 * setter is called. The id is fixed at construction, and every other value can change. The class
 * computes nothing: thresholds, emissivity and the other parameters are only stored, and callers
 * compare or apply them.
 */
package com.dalvitro.baselibrary.bean;

import com.dalvitro.baselibrary.global.TempInfoMode;

/**
 * The temperatures of one measuring region (point, line, rectangle, circle) with its own
 * measuring parameters and alarm thresholds, and where its maximum and minimum lie.
 */
public class TemperatureResult {
    /**
     * The only field with no setter, so it keeps the value given at construction.
     */
    private final String id;
    /**
     * Null until setTempInfoMode is called, because the constructor leaves it unset.
     */
    private TempInfoMode tempInfoMode;
    private String label;
    private String content;
    /**
     * An ordering key supplied by the caller; this class never sorts by it.
     */
    private long order;
    private float maxTemperature;
    private float minTemperature;
    private float averageTemperature;
    /**
     * Ambient temperature, distance and emissivity start at 0 until they are set, and any float is
     * accepted as it is.
     */
    private float ambientTemp;
    private float measureDistance;
    private float emissivity;
    /**
     * Both flags start false, and they are set separately from the thresholds below, so turning a
     * flag on leaves its threshold at 0 until it is set too.
     */
    private boolean highAlertEnable;
    private boolean lowAlertEnable;
    private float highThreshold;
    private float lowThreshold;
    /**
     * The positions of the maximum and minimum start at 0; the max and min values given to the
     * constructor do not fill them.
     */
    private int max_temp_x;
    private int max_temp_y;
    private int min_temp_x;
    private int min_temp_y;
    /**
     * All four geometry values start at 0 and are set independently; none is compared with
     * another, so x2_or_r1 may end up smaller than x1.
     */
    private int x1;
    private int y1;
    private int x2_or_r1;
    private int y2_or_r2;

    /**
     * The arguments take the minimum before the maximum, the reverse of the field order above;
     * swapping them at a call site would silently invert the range.
     */
    public TemperatureResult(String id, String label, String content, float minTemperature, float maxTemperature,
                             float averageTemperature, long order) {
        this.id = id;
        this.label = label;
        this.content = content;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.averageTemperature = averageTemperature;
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public TempInfoMode getTempInfoMode() {
        return tempInfoMode;
    }

    public void setTempInfoMode(TempInfoMode tempInfoMode) {
        this.tempInfoMode = tempInfoMode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public float getAverageTemperature() {
        return averageTemperature;
    }

    public void setAverageTemperature(float averageTemperature) {
        this.averageTemperature = averageTemperature;
    }

    public float getAmbientTemp() {
        return ambientTemp;
    }

    public void setAmbientTemp(float ambientTemp) {
        this.ambientTemp = ambientTemp;
    }

    public float getMeasureDistance() {
        return measureDistance;
    }

    public void setMeasureDistance(float measureDistance) {
        this.measureDistance = measureDistance;
    }

    public float getEmissivity() {
        return emissivity;
    }

    public void setEmissivity(float emissivity) {
        this.emissivity = emissivity;
    }

    public boolean isHighAlertEnable() {
        return highAlertEnable;
    }

    public void setHighAlertEnable(boolean highAlertEnable) {
        this.highAlertEnable = highAlertEnable;
    }

    public boolean isLowAlertEnable() {
        return lowAlertEnable;
    }

    public void setLowAlertEnable(boolean lowAlertEnable) {
        this.lowAlertEnable = lowAlertEnable;
    }

    public float getHighThreshold() {
        return highThreshold;
    }

    public void setHighThreshold(float highThreshold) {
        this.highThreshold = highThreshold;
    }

    public float getLowThreshold() {
        return lowThreshold;
    }

    public void setLowThreshold(float lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public int getMax_temp_x() {
        return max_temp_x;
    }

    public void setMax_temp_x(int max_temp_x) {
        this.max_temp_x = max_temp_x;
    }

    public int getMax_temp_y() {
        return max_temp_y;
    }

    public void setMax_temp_y(int max_temp_y) {
        this.max_temp_y = max_temp_y;
    }

    public int getMin_temp_x() {
        return min_temp_x;
    }

    public void setMin_temp_x(int min_temp_x) {
        this.min_temp_x = min_temp_x;
    }

    public int getMin_temp_y() {
        return min_temp_y;
    }

    public void setMin_temp_y(int min_temp_y) {
        this.min_temp_y = min_temp_y;
    }

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public int getY1() {
        return y1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public int getX2_or_r1() {
        return x2_or_r1;
    }

    public void setX2_or_r1(int x2_or_r1) {
        this.x2_or_r1 = x2_or_r1;
    }

    public int getY2_or_r2() {
        return y2_or_r2;
    }

    public void setY2_or_r2(int y2_or_r2) {
        this.y2_or_r2 = y2_or_r2;
    }
}
