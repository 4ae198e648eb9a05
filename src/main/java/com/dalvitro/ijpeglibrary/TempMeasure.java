/*
 * Holds one temperature-measurement region: a type, a label, two coordinate pairs and three float
 * parameters. The setters for type, label and the four integer coordinates validate through
 * DataHelper and throw IllegalArgumentException before assigning, so a rejected value leaves the
 * field unchanged. The float setters store any value.
 */
package com.dalvitro.ijpeglibrary;

public class TempMeasure {
    //测量区域类型
    private short type;
    //测量区域标签 长度最大32
    private String label;
    //测量区域左上角的坐标
    private int x1;
    private int y1;
    //测量区域右下角的坐标或半径
    private int x2_or_r1;
    private int y2_or_r2;
    //距离
    private float dist;
    //对应测量区域发射率
    private float ems;
    //对应测量区域环境反射温度
    private float ref_temp;

    /**
     * Starts and ends with a newline and puts each field on its own line. This is the block that
     * DataHelper.getTempMeasureArrayInfo appends for each entry.
     */
    @Override
    public String toString() {
        return "\n" + "type = " + type +
                "\n" + "label = " + label +
                "\n" + "x1 = " + x1 +
                "\n" + "y1 = " + y1 +
                "\n" + "x2_or_r1 = " + x2_or_r1 +
                "\n" + "y2_or_r2 = " + y2_or_r2 +
                "\n" + "dist = " + dist +
                "\n" + "ems = " + ems +
                "\n" + "ref_temp = " + ref_temp+ "\n";
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        // The type is limited to 0–255, so a value accepted here fits in an unsigned byte.
        DataHelper.checkU8Value(type);
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        DataHelper.checkStringValue(32, label);
        this.label = label;
    }

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        // Coordinates and radii share the 0–65535 range of an unsigned 16-bit value.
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
}
