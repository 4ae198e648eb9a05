/*
 * Bit flags for what a report includes; combine them with | and test them with &.
 */
package com.dalvitro.baselibrary.util;

public class ReportFlag {

    public static final int FLAG_SWATCHES = 1;
    public static final int FLAG_EMISSIVITY = 1<<1;
    public static final int FLAG_AMBIENT_TEMPERATURE = 1<<2;
    public static final int FLAG_TARGET_DISTANCE = 1<<3;
    public static final int FLAG_PHOTO_ADDRESS = 1<<4;
    public static final int FLAG_TEMP_DATA = 1<<5;

    /**
     * Equals 31 (bits 0 to 4). FLAG_ALL equals 63 and adds FLAG_TEMP_DATA.
     */
    public static final int FLAG_ALL_PIC_INFO = 1|1<<1|1<<2|1<<3|1<<4;
    public static final int FLAG_ALL = 1|1<<1|1<<2|1<<3|1<<4|1<<5;
}
