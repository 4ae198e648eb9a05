/*
 * Picture-in-picture and fusion choices for the preview display; seven constants.
 */
package com.dalvitro.spidualmodule.ui.bean;

/**
 * @Description 画面画中画及融合模式
 */

public enum MixMode {
    SINGLE_IR,
    SINGLE_VL,
    MIX,
    SCREEN_IN_SCREEN_1,
    SCREEN_IN_SCREEN_2,
    SPO_MODE,
    DYE_MODE
}
