package com.dalvitro.baselibrary.global;

/**
 * Description: 屏幕旋转方向
 */

public enum OrientationSet {
    /**
     * 竖屏（支持正方向和反方向）
     */
    PORTRAIT,

    /**
     * 横屏（支持正方向和反方向）
     */
    LANDSCAPE,

    /**
     * 传感器（支持所有方向）
     */
    SENSOR
}
