package com.dalvitro.baselibrary.global;

/**
 * 图像旋转的角度
 */
public enum RotateFlipIRDegree {
    /**
     * 图像旋转0°
     */
    DEGREE_0,

    /**
     * 图像旋转90°
     */
    DEGREE_90,

    /**
     * 图像旋转180°
     */
    DEGREE_180,

    /**
     * 图像旋转270°
     */
    DEGREE_270,

}
