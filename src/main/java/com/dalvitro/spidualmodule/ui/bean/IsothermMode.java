package com.dalvitro.spidualmodule.ui.bean;

/**
 * 等温线模式
 */
public enum IsothermMode {
    ANALYZE,//分析模式
    STRETCH//拉伸模式
}
