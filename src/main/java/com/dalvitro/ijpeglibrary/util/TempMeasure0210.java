/*
 * Holds one region's measurement in mutable fields filled through setters. Only the type, label,
 * distance, emissivity, reflected temperature and the three results have getters; toString prints
 * every field, one per line. The type stays a short code: setType stores the enum's value, and
 * getType returns that code, not the enum.
 */
package com.dalvitro.ijpeglibrary.util;

/**
 * One measurement region of the 0210 format: its type code, label, geometry, the parameters it
 * was measured with and its results. The type is set from CommonParams.TempMeasureType and kept
 * as that constant's code; the places of the highest and lowest temperature are plain x/y values.
 */
public class TempMeasure0210 {

    /**
     * 测温类型,见 CommonParams.TempMeasureType
     */
    private short type;
    private String label;
    private int x1;
    private int y1;
    private int x2_or_r1;
    private int y2_or_r2;
    private float dist;
    private float ems;
    private float ref_temp;
    private float max_temp;
    private float min_temp;
    private float avg_temp;
    private int max_temp_x;
    private int max_temp_y;
    private int min_temp_x;
    private int min_temp_y;

    @Override
    public String toString() {
        // Starts with a newline and puts each field on its own line, so the text appended to a log
        // message reads as a block.
        return "\ntype = " + type + "\n" +
                "label = " + label + "\n" +
                "x1 = " + x1 + "\n" +
                "y1 = " + y1 + "\n" +
                "x2_or_r1 = " + x2_or_r1 + "\n" +
                "y2_or_r2 = " + y2_or_r2 + "\n" +
                "dist = " + dist + "\n" +
                "ems = " + ems + "\n" +
                "ref_temp = " + ref_temp + "\n" +
                "max_temp = " + max_temp + "\n" +
                "min_temp = " + min_temp + "\n" +
                "avg_temp = " + avg_temp + "\n" +
                "max_temp_x = " + max_temp_x + "\n" +
                "max_temp_y = " + max_temp_y + "\n" +
                "min_temp_x = " + min_temp_x + "\n" +
                "min_temp_y = " + min_temp_y + "\n";
    }

    /**
     * Returns the stored code, so compare it with a TempMeasureType's getValue rather than with
     * the enum itself.
     */
    public short getType() {
        return type;
    }

    /**
     * Keeps only type.getValue(); a null type throws a NullPointerException.
     */
    public void setType(CommonParams.TempMeasureType type) {
        this.type = type.getValue();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The geometry and the extreme points have setters but no getters, so within this class they
     * are read only by toString.
     */
    public void setX1(int x1) {
        this.x1 = x1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public void setX2_or_r1(int x2_or_r1) {
        this.x2_or_r1 = x2_or_r1;
    }

    public void setY2_or_r2(int y2_or_r2) {
        this.y2_or_r2 = y2_or_r2;
    }

    /**
     * Any field not yet set reads as its default, 0 or null.
     */
    public float getDist() {
        return dist;
    }

    public void setDist(float dist) {
        this.dist = dist;
    }

    public float getEms() {
        return ems;
    }

    public void setEms(float ems) {
        this.ems = ems;
    }

    public float getRef_temp() {
        return ref_temp;
    }

    public void setRef_temp(float ref_temp) {
        this.ref_temp = ref_temp;
    }

    public float getMax_temp() {
        return max_temp;
    }

    public void setMax_temp(float max_temp) {
        this.max_temp = max_temp;
    }

    public float getMin_temp() {
        return min_temp;
    }

    public void setMin_temp(float min_temp) {
        this.min_temp = min_temp;
    }

    public float getAvg_temp() {
        return avg_temp;
    }

    public void setAvg_temp(float avg_temp) {
        this.avg_temp = avg_temp;
    }

    /**
     * Set independently of max_temp; nothing here checks that the position and the value agree.
     */
    public void setMax_temp_x(int max_temp_x) {
        this.max_temp_x = max_temp_x;
    }

    public void setMax_temp_y(int max_temp_y) {
        this.max_temp_y = max_temp_y;
    }

    public void setMin_temp_x(int min_temp_x) {
        this.min_temp_x = min_temp_x;
    }

    public void setMin_temp_y(int min_temp_y) {
        this.min_temp_y = min_temp_y;
    }
}
