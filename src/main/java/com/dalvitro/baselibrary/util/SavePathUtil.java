/*
 * Holds three mutable, process-wide directory paths; each is null until assigned.
 */
package com.dalvitro.baselibrary.util;

public class SavePathUtil {


    /**
     * 顶级目录
     */
    public static String DALVITRO_DIR;
    /**
     * 图片保存目录
     */
    public static String DALVITRO_SAVE_DIR;
    /**
     * 设备保存目录
     */
    public static String DEVICE_DATA_SAVE_DIR;


}
