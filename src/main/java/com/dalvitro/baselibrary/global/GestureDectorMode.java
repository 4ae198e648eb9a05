package com.dalvitro.baselibrary.global;

/**
 * 手势模式
 */
public enum GestureDectorMode {
    /**
     * 向左滑动
     */

    LEFT,

    /**
     * 向右滑动
     */
    RIGHT,

    /**
     * 向上滑动
     */
    UP,

    /**
     * 向下滑动
     */
    DOWN,

    /**
     * 放大：双指向外拉
     */
    AMPLIFICATION,

    /**
     * 缩小：双指向内夹
     */
    NARROW,

}
