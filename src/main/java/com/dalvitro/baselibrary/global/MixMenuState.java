package com.dalvitro.baselibrary.global;

/**
 * 主菜单点击状态
 */
public enum MixMenuState {
    /**
     * 红外画中画
     */
    INFRARED,
    /**
     * 可见光画中画
     */
    VISIBLE_LIGHT,

    /**
     * 拖拽画中画
     */
    DRAG_VIEW,

    /**
     * MIX融合级别1
     */
    MIX1,

    /**
     * MIX融合级别2
     */
    MIX2,

    /**
     * MIX融合级别3
     */
    MIX3,
}
