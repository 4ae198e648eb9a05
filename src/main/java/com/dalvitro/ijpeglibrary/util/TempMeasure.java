/*
 * Describes one temperature measurement: a shape type, an optional label, two coordinate pairs,
 * measurement parameters, and resulting temperatures with the points where the extremes occur.
 * Setters for type, label and coordinates validate through DataHelper and throw
 * IllegalArgumentException before storing a bad value, while the float and Point setters store
 * anything. toString lists type, label, coordinates and the float fields, but leaves out temp_num
 * and both locations.
 */
package com.dalvitro.ijpeglibrary.util;

import android.graphics.Point;

public class TempMeasure {

    /**
     * 测温类型,见 CommonParams.TempMeasureType
     */
    private short type;
    /**
     * Deprecated count, stored without any check and left out of toString.
     */
    @Deprecated
    private short temp_num;
    /**
     * label
     */
    private String label;
    /**
     * 坐标X1
     */
    private int x1;
    /**
     * 坐标Y1
     */
    private int y1;
    /**
     * 坐标X2或半径R1
     */
    private int x2_or_r1;
    /**
     * 坐标Y2或半径R2
     */
    private int y2_or_r2;

    /**
     * 距离
     */
    private float dist;
    /**
     * 发射率
     */
    private float ems;
    /**
     * 环境反射温度
     */
    private float ref_temp;
    /**
     * 最高温度
     */
    private float max_temp;
    /**
     * 最低温度
     */
    private float min_temp;
    /**
     * 平均温度
     */
    private float avg_temp;
    /**
     * 最高温度位置
     */
    private Point max_temp_location;
    /**
     * 最低温度位置
     */
    private Point min_temp_location;

    @Override
    public String toString() {
        // Starts with a newline, so each entry appears on its own lines after the header that
        // DataHelper.getTempMeasureArrayInfo prints.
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
                "avg_temp = " + avg_temp + "\n";
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        // Only the 0 to 255 range is enforced, so any byte-sized value is accepted, not just the
        // four TempMeasureType codes.
        DataHelper.checkU8Value(type);
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Up to 32 chars; null passes.
        DataHelper.checkStringValue(32, label);
        this.label = label;
    }

    @Deprecated
    public short getTemp_num() {
        return temp_num;
    }

    @Deprecated
    public void setTemp_num(short temp_num) {
        this.temp_num = temp_num;
    }

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        // Coordinates must fit an unsigned 16-bit value, 0 to 65535, so a negative x1 throws.
        DataHelper.checkU16Value(x1);
        this.x1 = x1;
    }

    public int getY1() {
        return y1;
    }

    public void setY1(int y1) {
        DataHelper.checkU16Value(y1);
        this.y1 = y1;
    }

    public int getX2_or_r1() {
        return x2_or_r1;
    }

    public void setX2_or_r1(int x2_or_r1) {
        // Same 0 to 65535 rule; nothing here checks whether the value is used as X2 or as a
        // radius.
        DataHelper.checkU16Value(x2_or_r1);
        this.x2_or_r1 = x2_or_r1;
    }

    public int getY2_or_r2() {
        return y2_or_r2;
    }

    public void setY2_or_r2(int y2_or_r2) {
        DataHelper.checkU16Value(y2_or_r2);
        this.y2_or_r2 = y2_or_r2;
    }

    public float getDist() {
        return dist;
    }

    public void setDist(float dist) {
        // Floats are stored unchecked, so negative, NaN or infinite values are kept as given.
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

    public Point getMax_temp_location() {
        return max_temp_location;
    }

    public void setMax_temp_location(Point max_temp_location) {
        // The Point is stored by reference, so later changes to the passed object also change this
        // measurement's location.
        this.max_temp_location = max_temp_location;
    }

    public Point getMin_temp_location() {
        return min_temp_location;
    }

    public void setMin_temp_location(Point min_temp_location) {
        this.min_temp_location = min_temp_location;
    }
}
