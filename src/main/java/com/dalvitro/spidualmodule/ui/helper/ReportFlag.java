package com.dalvitro.spidualmodule.ui.helper;

/**
 * 描述：报告参数标志
 */
public class ReportFlag {

    /**
     * 基本信息 包括色板，发射率，环境温度，目标距离，拍照地点 ,温度数据
     */
    public static final int FLAG_ALL = 0x0000003F;

    /** 图片数据信息
     * 包括色板，发射率，环境温度，目标距离，拍照地点
     */
    public static final int FLAG_ALL_PIC_INFO =  0x0000001F;
    /**
     * 色板标志
     */
    public static final int FLAG_SWATCHES = 1;
    /**
     * 发射率标志
     */
    public static final int FLAG_EMISSIVITY = 1 << 1;

    /**
     * 环境温度标志
     */
    public static final int FLAG_AMBIENT_TEMPERATURE = 1 << 2;

    /**
     * 目标距离标志
     */
    public static final int FLAG_TARGET_DISTANCE = 1 << 3;

    /**
     * 拍照地点标志
     */
    public static final int FLAG_PHOTO_ADDRESS = 1 << 4;


    /**
     * 温度数据标志
     */
    public static final int FLAG_TEMP_DATA = 1 << 5;



}
